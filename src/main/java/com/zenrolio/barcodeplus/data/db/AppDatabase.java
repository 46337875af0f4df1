/*
 * Abstract database type with two DAO getters, one for barcodes and one for barcode styles, which
 * a subclass must implement.
 */
package com.zenrolio.barcodeplus.data.db;

import app.barcode.db.BarcodeStore;
import app.barcode.db.BarcodeStyleDao;

import app.collect.TrackingScope;

public abstract class AppDatabase extends TrackingScope {
    public abstract BarcodeStore getBarcodeDao();

    public abstract BarcodeStyleDao getBarcodeStyleDao();
}
