/*
 * Binds a style's id as the only parameter of a delete on barcode_style, so the row with that id
 * is removed.
 */
package app.barcode.db;

import barcode.style.BarcodeStyle;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class BarcodeStyleDeletionAdapter extends EntityDeleteOrUpdateAdapter {
  @Override
  public final void bind(SQLiteStatement statement, Object entity) {
    statement.bindLong(1, ((BarcodeStyle) entity).getId());
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `barcode_style` WHERE `id` = ?";
  }
}
