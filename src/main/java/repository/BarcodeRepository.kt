package repository

import androidx.room.util.performSuspending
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

    /** Deletes every barcode of the list in one transaction; used by the selection mode. */
    suspend fun delete(barcodes: List<Barcode>) {
        val dao = database.barcodeDao()
        performSuspending(database, false, true) { connection ->
            dao.deletionAdapter.handleMultiple(connection, barcodes)
        }
    }

    /** Stores every barcode of the list under its own id (a stored row is replaced), in one transaction. */
    suspend fun saveBarcodes(barcodes: List<Barcode>) {
        val dao = database.barcodeDao()
        performSuspending(database, false, true) { connection ->
            dao.insertionAdapter.insert(connection, barcodes)
        }
    }

    /** Stores a copy of the barcode as a new row and returns its id. */
    suspend fun touch(barcode: Barcode): Long = insert(barcode.copy(id = 0L))

    suspend fun getBarcodesByIds(ids: List<Long>): List<Barcode> = database.barcodeDao().getBarcodesByIds(ids)
}
