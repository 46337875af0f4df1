package app.barcode.db;

import androidx.annotation.NonNull;

import converter.Converters;

import c3.Y_2;

public final class BarcodeDao {
    public final Y_2 database;

    public final BarcodeInsertionAdapter insertionAdapter;

    public final Converters converters;

    public final BarcodeDeletionAdapter deletionAdapter;

    public final BarcodeUpdateAdapter updateAdapter;

    /**
     * Converters and database are assigned before the insertion and update adapters receive this
     * dao. The deletion adapter takes no dao.
     */
    public BarcodeDao(@NonNull Y_2 database) {
        Converters converters = new Converters();
        this.converters = converters;
        this.database = database;
        this.insertionAdapter = new BarcodeInsertionAdapter(this);
        this.deletionAdapter = new BarcodeDeletionAdapter();
        this.updateAdapter = new BarcodeUpdateAdapter(this);
    }
}
