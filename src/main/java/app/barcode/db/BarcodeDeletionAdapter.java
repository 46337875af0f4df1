package app.barcode.db;

import barcode.Barcode;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class BarcodeDeletionAdapter extends EntityDeleteOrUpdateAdapter {
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        Barcode barcode = (Barcode) entity;
        // Only the id is bound, to the single placeholder in createQuery(). The other fields play no part in
        // the delete.
        statement.bindLong(1, barcode.getId());
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `barcode` WHERE `id` = ?";
    }
}
