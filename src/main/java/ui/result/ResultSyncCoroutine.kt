/*
 * The scanned barcode's displayValue goes to fetchAllOffers on Dispatchers.IO, and the
 * StoresSearchResult comes back to the caller's context.
 */
package ui.result

import app.search.StoresSearchResult
import barcode.Barcode
import ebay.EbayApiClient
import ebay.fetchAllOffers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResultSyncCoroutine(
    private val source: Barcode
) {

    suspend fun run(): StoresSearchResult {
        // Each run call creates a new client.
        val api = EbayApiClient()

        // The value is read before the switch to IO.
        val readerData: String = source.displayValue

        // Dispatchers.IO で実行し、その結果を返す
        return withContext(Dispatchers.IO) { fetchAllOffers(api, readerData) }
    }
}
