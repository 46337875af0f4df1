package repository

import barcode.Barcode
import com.zenrolio.barcodeplus.data.db.AppDatabase
import kotlinx.coroutines.flow.Flow

/** Stored barcodes: reads and writes go through the barcode DAO of the database. */
open class BarcodeRepository(val database: AppDatabase) {

    fun getAll(): Flow<List<Barcode>> = database.barcodeDao().getAll()

    /** Returns the row id of the stored barcode. */
    suspend fun insert(barcode: Barcode): Long = database.barcodeDao().insert(barcode)

    suspend fun update(barcode: Barcode) {
        database.barcodeDao().update(barcode)
    }

    suspend fun delete(barcode: Barcode) {
        database.barcodeDao().delete(barcode)
    }

    /** Deletes each barcode of the list; used by the selection mode of the history. */
    suspend fun delete(barcodes: List<Barcode>) {
        barcodes.forEach { database.barcodeDao().delete(it) }
    }

    suspend fun getBarcodesByIds(ids: List<Long>): List<Barcode> = database.barcodeDao().getBarcodesByIds(ids)
}
