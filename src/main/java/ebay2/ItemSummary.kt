/*
 * Data model of one search hit: image, web URL, price, title.
 */
package ebay2

data class ItemSummary(
    val image: ItemImage,
    val itemWebUrl: String,
    val price: ItemPrice,
    val title: String
)
