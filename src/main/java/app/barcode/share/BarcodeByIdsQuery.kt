package app.barcode.share

import barcode.Barcode as Barcode2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BarcodeByIdsQuery(
    private val barcodeStore: BarcodeShareViewModel
) {
    /**
     * The stored barcodes with these ids, newest first, again whenever the stored barcodes change
     * (the repository reads them by id only once, so its flow of all barcodes is filtered).
     */
    fun query(ids: List<Long>): Flow<List<Barcode2>> {
        return barcodeStore.barcodeRepository.getAll().map { all -> all.filter { it.id in ids } }
    }
}
