/*
 * Looks up product details for a scanned barcode and saves the result. If the first result group
 * holds an item, its title becomes productName and its image is saved under the raw value.
 * Otherwise the barcode is saved unchanged, and the saved value is returned.
 */
package app.barcode.action

import app.AppAccess
import app.database.AppDatabaseHolder
import app.repository.BarcodeRepository
import app.storage.BarcodeSaver
import barcode.Barcode2
import ebay.EbayApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BarcodeResolver {
    @JvmStatic
    suspend fun fetchBarcodeDetails(barcode: Barcode2): Barcode2 {
        var updatedBarcode = barcode
        val db = AppDatabaseHolder.database
        val barcodeRepository = BarcodeRepository(db)
        val searchService = EbayApiClient()
        // Only the offer search moves to Dispatchers.IO; the repository save below runs on the
        // caller's dispatcher.
        val searchResult = withContext(Dispatchers.IO) {
            searchService.fetchAllOffers(barcode.rawValue)
        }
        val firstHit =
            searchResult.value.firstOrNull()?.second?.items?.firstOrNull()
        if (firstHit != null) {
            updatedBarcode = updatedBarcode.copy(productName = firstHit.title)
            BarcodeSaver(AppAccess.getApp()).saveImage(
                barcode.rawValue,
                firstHit.imageLink
            )
        }
        return barcodeRepository.save(updatedBarcode)
    }
}
