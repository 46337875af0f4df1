/*
 * Runs the eBay offer fetch in a child coroutine and wraps its single store and result pair in a
 * StoresSearchResult.
 */
package ebay

import app.search.StoresSearchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.fetchAllOffers(
    client: EbayApiClient,
    token: String
): StoresSearchResult {
    val fetchoffersDeferred = async { fetchOffers(client, token) }
    return StoresSearchResult(listOf(fetchoffersDeferred).awaitAll())
}
