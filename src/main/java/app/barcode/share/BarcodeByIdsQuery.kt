package app.barcode.share

import barcode.Barcode2
import kotlinx.coroutines.flow.Flow

class BarcodeByIdsQuery(
    private val barcodeStore: BarcodeShareViewModel
) {
    /**
     * Returns the repository flow unchanged, without filtering or ordering.
     */
    fun query(ids: List<Long>): Flow<List<Barcode2>> {
        return barcodeStore.barcodeRepository.getBarcodesByIds(ids)
    }
}
