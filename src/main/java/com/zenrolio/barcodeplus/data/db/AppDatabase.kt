/*
 * Declares the Room database whose generated subclass provides the BarcodeDao and BarcodeDao2
 * accessors.
 */
package com.zenrolio.barcodeplus.data.db

import androidx.room.RoomDatabase
import app.barcode.db.BarcodeDao
import app.barcode.db.BarcodeDao2

abstract class AppDatabase : RoomDatabase() {
    abstract fun barcodeDao(): BarcodeDao

    abstract fun barcodeStyleDao(): BarcodeDao2
}
