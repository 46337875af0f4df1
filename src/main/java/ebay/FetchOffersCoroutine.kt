/*
 * Fetches eBay offers with a bearer token through SafeApiCall on the IO dispatcher, and tags the
 * result with StoreType.EBAY.
 */
package ebay

import app.config.SafeApiCall
import app.search.BaseSearchResult
import app.search.GenericSearchResult
import app.search.StoreType
import app.search.Success
import ebay.token.BearerItemFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchOffers(
    client: EbayApiClient,
    token: String
): Pair<StoreType, GenericSearchResult> {
    val fetcher = BearerItemFetcher(client.api, token)
    val searchResult: BaseSearchResult =
        withContext(Dispatchers.IO) { SafeApiCall(fetcher) }
    // Any non-Success outcome becomes an empty GenericSearchResult, so a failed call reaches the
    // caller as no offers.
    val result: GenericSearchResult =
        if (searchResult is Success) searchResult.value as GenericSearchResult else GenericSearchResult(emptyList())
    return StoreType.EBAY to result
}
