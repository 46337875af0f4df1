package app.barcode.db;

import barcode.Barcode2;

import c3.g_2;

import k3.c_2;

public final class BarcodeDeletionAdapter extends g_2 {
    @Override
    public final void a(c_2 statement, Object entity) {
        Barcode2 barcode = (Barcode2) entity;
        // Only the id is bound, to the single placeholder in b(). The other fields play no part in
        // the delete.
        statement.d(1, barcode.getBarcodeId());
    }

    @Override
    public final String b() {
        return "DELETE FROM `barcode` WHERE `id` = ?";
    }
}
