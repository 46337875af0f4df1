/*
 * Does the same slot lookup and product gathering as for the regular plans, but over a layout's
 * optional TrialProducts.
 */
package app.offers.trial

import app.billing.offers.EmptyProduct
import app.billing.offers.Product
import app.billing.offers.ProductSelection
import app.billing.offers.TrialProducts
import billing.subscription.Product as StoreProduct

object TrialPlanUtils {
    /** The trial plan in slot [index]; EmptyProduct when the layout has no trial plans. */
    fun planAt(plans: TrialProducts?, index: ProductSelection): Product = when (index) {
        // When plans is null, every branch gives null and the elvis below turns that into
        // EmptyProduct.
        ProductSelection.FIRST -> plans?.first
        ProductSelection.SECOND -> plans?.second
        ProductSelection.THIRD -> plans?.third
    } ?: EmptyProduct

    /**
     * A null plans gives an empty list. Otherwise EmptyProduct slots are dropped, each plan adds
     * its product and its discount product when present, and distinct removes repeats.
     */
    fun allProducts(plans: TrialProducts?): List<StoreProduct> =
        listOfNotNull(plans?.first, plans?.second, plans?.third).filter { it != EmptyProduct }
            .flatMap { listOfNotNull(it.product, it.discountProduct) }.distinct()
}
