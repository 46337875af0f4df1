/*
 * Wraps an item image URL; toString prints it under the label Image.
 */
package ebay2

data class ItemImage(val imageUrl: String) {
    override fun toString(): String = "Image(imageUrl=$imageUrl)"
}
