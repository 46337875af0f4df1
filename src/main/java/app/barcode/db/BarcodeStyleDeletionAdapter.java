package app.barcode.db;

import barcode.style.BarcodeStyle;

import persistence.EntityDeleteAdapter;

import sqldb.Cursor2;

public final class BarcodeStyleDeletionAdapter extends EntityDeleteAdapter  {
  @Override
  public final void bind(Cursor2 statement, Object entity) {
    // Only the id is bound. It fills the single placeholder in the delete statement.
    statement.bindLong(1, ((BarcodeStyle) entity).id);
  }

  @Override
  public final String createDeleteSql() {
    // Rows are matched by id alone, so the style's other fields are ignored.
    return "DELETE FROM `barcode_style` WHERE `id` = ?";
  }
}
