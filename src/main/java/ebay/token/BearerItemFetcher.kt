package ebay.token

import app.search.GenericSearchResult
import app.search.GenericSearchResultItem

/**
 * Searches eBay for query with a bearer token from the provider and turns each hit into a result item.
 */
class BearerItemFetcher(
    private val provider: AccessTokenProvider,
    private val query: String
) : suspend () -> GenericSearchResult {

    override suspend fun invoke(): GenericSearchResult {
        val result = provider.api.searchItems("Bearer " + provider.accessToken(), query)
        return GenericSearchResult(
            result.itemSummaries.orEmpty().map {
                GenericSearchResultItem(it.itemWebUrl, it.image.imageUrl, it.title, it.price.value + " " + it.price.currency)
            }
        )
    }
}
