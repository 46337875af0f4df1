package ui.result

import barcode.Barcode2
import ebay.EbayApiClient
import ebay.FetchAllOffersCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The display value is read on the caller's thread, before switching to IO.
 */
class ResultSyncCoroutine(
    private val source: Barcode2
) {

    suspend fun run(): Any? {
        val api = EbayApiClient()

        val readerData: String = source.displayValue

        // Dispatchers.IO で実行し、その結果を返す
        return withContext(Dispatchers.IO, FetchAllOffersCoroutine(api, readerData))
    }
}
