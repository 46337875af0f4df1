/*
 * Picks a plan out of a DiscountTriad by its slot.
 */
package app.offers.plans

import app.billing.offers.DiscountTriad
import app.billing.offers.EmptyProduct
import app.billing.offers.Product
import app.billing.offers.ProductSelection
import billing.subscription.Product as StoreProduct

object PlanUtils {
    /**
     * There is no else branch, so the when must cover every ProductSelection value and a new one
     * will not compile until it gets a branch here.
     */
    fun planAt(plans: DiscountTriad, index: ProductSelection): Product = when (index) {
        ProductSelection.FIRST -> plans.first
        ProductSelection.SECOND -> plans.second
        ProductSelection.THIRD -> plans.third
    }

    /** The store products of the configured plans: each plan's product and its intro-offer product. */
    fun allProducts(plans: DiscountTriad): List<StoreProduct> =
        listOf(plans.first, plans.second, plans.third).filter { it != EmptyProduct }
            .flatMap { listOfNotNull(it.product, it.discountProduct) }.distinct()
}
