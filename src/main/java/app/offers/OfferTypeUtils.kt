package app.offers

import app.billing.offers.LinearItemConfig
import app.billing.offers.OfferType
import app.billing.offers.Paywall
import app.billing.offers.ProductSelection
import app.billing.offers.Promotion
import app.billing.offers.Subscribable
import app.billing.offers.TrialProducts
import billing.subscription.Product

object OfferTypeUtils {
    /** The trial variants of the three plans, for layouts that have them. */
    fun trialPlans(type: OfferType): TrialProducts? = (type.productsConfig as? LinearItemConfig)?.trialProducts

    /** The promotion configured for the plan slot [index], if any. */
    fun promotionFor(type: OfferType, index: ProductSelection): Promotion? {
        val promotions = (type as? Subscribable)?.promotions ?: return null
        return when (index) {
            ProductSelection.FIRST -> promotions.first
            ProductSelection.SECOND -> promotions.second
            ProductSelection.THIRD -> promotions.third
        }
    }

    /** Products the screen needs priced besides its plans: the follow-up offer's product. */
    fun extraProducts(type: OfferType): List<Product> = listOfNotNull((type as? Paywall)?.followupOffer?.product)
}
