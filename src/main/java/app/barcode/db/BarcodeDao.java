/*
 * Reads and writes Barcode rows in the barcode table of a Room database. List queries run through
 * BarcodeQueryFunction, the single-id query through BarcodeQueryFunction2, and every write through
 * BarcodeWriteFunction. Room's FlowUtil or DBUtil hands each function a connection. A kind number
 * passed to each function picks its branch. The converters and the three adapters are built once
 * in the constructor and shared by every call.
 */
package app.barcode.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;

import barcode.Barcode;

import converter.Converters;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class BarcodeDao {
    public final RoomDatabase database;

    public final BarcodeInsertionAdapter insertionAdapter;

    public final Converters converters;

    public final BarcodeDeletionAdapter deletionAdapter;

    public final BarcodeUpdateAdapter updateAdapter;

    public BarcodeDao(@NonNull RoomDatabase database) {
        Converters converters = new Converters();
        this.converters = converters;
        this.database = database;
        // The insertion and update adapters receive this DAO; the deletion adapter takes nothing,
        // since it binds only the id.
        this.insertionAdapter = new BarcodeInsertionAdapter(this);
        this.deletionAdapter = new BarcodeDeletionAdapter();
        this.updateAdapter = new BarcodeUpdateAdapter(this);
    }

    /** Every barcode, newest first. Emits again after each change to the barcode table. */
    public final Flow<List<Barcode>> getAll() {
        String sql = "SELECT * FROM barcode ORDER BY barcode_creation_time DESC";
        // Kind 0 runs the first branch of BarcodeQueryFunction.invoke, and the empty argument list
        // fits a query with no placeholders. The table array is what Room watches for changes.
        return FlowUtil.createFlow(database, false, new String[]{"barcode"}, new BarcodeQueryFunction(this, sql, Collections.emptyList(), 0));
    }

    /** The barcode with this id, or null while there is none. Emits again after each change. */
    public final Flow<Barcode> getBarcode(long id) {
        return FlowUtil.createFlow(database, false, new String[]{"barcode"}, new BarcodeQueryFunction2(this, id, 2));
    }

    /** The barcodes with these ids, one placeholder per id. */
    public final Object getBarcodesByIds(List<Long> ids, Continuation<? super List<Barcode>> continuation) {
        StringBuilder sql = new StringBuilder("SELECT * FROM barcode WHERE id IN (");
        for (int i = 0; i < ids.size(); i++) {
            // For ids [5, 7] this builds IN (?,?), and BarcodeQueryFunction binds the ids to those
            // placeholders in list order.
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        // The flags ask for a read-only connection outside a transaction; kind 1 takes the default
        // branch of BarcodeQueryFunction.invoke.
        return DBUtil.performSuspending(database, true, false, new BarcodeQueryFunction(this, sql.toString(), ids, 1), continuation);
    }

    /** Stores the barcode and returns its row id: a new id when barcode.id is 0. */
    public final Object insert(Barcode barcode, Continuation<? super Long> continuation) {
        // Writes pass false, true: a writable connection inside a transaction.
        return DBUtil.performSuspending(database, false, true, new BarcodeWriteFunction(this, barcode, 0), continuation);
    }

    public final Object update(Barcode barcode, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new BarcodeWriteFunction(this, barcode, 1), continuation);
    }

    public final Object delete(Barcode barcode, Continuation<? super Unit> continuation) {
        // Kind 2 falls through to the default branch, which deletes by id alone.
        return DBUtil.performSuspending(database, false, true, new BarcodeWriteFunction(this, barcode, 2), continuation);
    }
}
