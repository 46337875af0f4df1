package app.search

/**
 * Pairs each store type with its search results, in list order.
 */
data class StoresSearchResult(
    val value: List<Pair<StoreType, GenericSearchResult>>,
)
