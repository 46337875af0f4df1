package app.subscription.analytics

import app.billing.offers.OfferType
import app.logging.ParamsBuilder
import billing.subscription.Product

/** The parameters of the "SubscriptionOpen" event. */
class SubscriptionOpenParams(
    private val placement: String,
    private val analyticsType: String,
    private val promos: List<Product>,
    private val type: OfferType,
    private val paywallCustomization: String?,
) : (ParamsBuilder) -> Unit {
    override fun invoke(builder: ParamsBuilder) {
        builder.addString("placement", placement)
        builder.addString("type", analyticsType)
        builder.addString("paywall", type.javaClass.simpleName)
        builder.addString("promoLabel", if (promos.isEmpty()) "no" else promos.joinToString(",") { it.sku })
        if (paywallCustomization != null) builder.addString("paywallCustomization", paywallCustomization)
    }
}
