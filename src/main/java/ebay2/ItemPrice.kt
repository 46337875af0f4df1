/*
 * Holds an item price's currency and value text; toString prints Price.
 */
package ebay2

data class ItemPrice(val currency: String, val value: String) {
    override fun toString(): String = "Price(currency=$currency, value=$value)"
}
