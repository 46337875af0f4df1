/*
 * Wraps an insert, update or delete of one Barcode as a function that Room's
 * DBUtil.performSuspending runs with a connection. BarcodeDao builds it with kind 0, 1 or 2.
 */
package app.barcode.db;

import barcode.Barcode;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one write of a single Barcode on the connection given to invoke. The kind value chooses
 * which adapter is used.
 */
public final class BarcodeWriteFunction implements Function1 {
    public final BarcodeDao dao;
    public final Barcode barcode;

    public final int kind;

    public BarcodeWriteFunction(BarcodeDao dao, Barcode barcode, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.barcode = barcode;
    }

    @Override
    public final Object invoke(Object connection) {
        int selectedKind = kind;
        switch (selectedKind) {
            case 0:
                BarcodeDao owner = dao;
                Barcode barcode = this.barcode;
                // Returns the row id from insertAndReturnId, boxed as the Long that insert's
                // continuation expects.
                return owner.insertionAdapter.insertAndReturnId((SQLiteConnection) connection, barcode);
            case 1:
                BarcodeDao barcodeDao = dao;
                Barcode barcode2 = this.barcode;
                barcodeDao.updateAdapter.handle((SQLiteConnection) connection, barcode2);
                // Update and delete return Unit.INSTANCE because their DAO methods resume with
                // Unit; any kind other than 0 or 1 deletes.
                return Unit.INSTANCE;
            default:
                BarcodeDao barcodeDao2 = dao;
                Barcode barcode3 = this.barcode;
                barcodeDao2.deletionAdapter.handle((SQLiteConnection) connection, barcode3);
                return Unit.INSTANCE;
        }
    }
}
