/*
 * Data model for one page of eBay item search results.
 */
package ebay2

data class EbaySearchResult(
    val href: String,
    val itemSummaries: List<ItemSummary>?,
    val limit: Int,
    val next: String,
    val offset: Int,
    val total: Int
)
