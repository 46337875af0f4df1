package com.zenrolio.barcodeplus.data.db

import androidx.room.RoomDatabase
import app.barcode.db.BarcodeDao
import dao.HistoryDao

/**
 * Room generates the implementation and DAO instances.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun barcodeDao(): BarcodeDao

    abstract fun historyDao(): HistoryDao
}
