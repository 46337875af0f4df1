package app.search

/**
 * One search hit: item link, image link, title and price, all as strings.
 */
data class GenericSearchResultItem(
    val itemLink: String,
    val imageLink: String,
    val title: String,
    val price: String,
)
