/*
 * Holds whether a store search button shows and what runs when it is clicked.
 */
package product.ui

data class ItemConfig(
    val isVisible: Boolean,
    val clickAction: () -> Unit
)
