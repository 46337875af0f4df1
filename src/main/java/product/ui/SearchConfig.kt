/*
 * Holds one ItemConfig for each of the four store buttons in SearchGroupView.
 */
package product.ui

data class SearchConfig(
    val googleConfig: ItemConfig,
    val ebayConfig: ItemConfig,
    val amazonConfig: ItemConfig,
    val walmartConfig: ItemConfig,
)
