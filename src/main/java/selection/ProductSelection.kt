/*
 * Picks one product of a DiscountTriad by ProductSelection; the when lists all three slots, so it
 * needs no else branch.
 */
package selection

import app.billing.offers.DiscountTriad
import app.billing.offers.Product
import app.billing.offers.ProductSelection

/** The product in the chosen slot. */
fun productAt(products: DiscountTriad, selection: ProductSelection): Product = when (selection) {
    ProductSelection.FIRST -> products.first
    ProductSelection.SECOND -> products.second
    ProductSelection.THIRD -> products.third
}
