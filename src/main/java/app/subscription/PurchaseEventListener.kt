/*
 * Relays billing callbacks for the subscription screen to its view model and logs analytics events
 * along the way. On an error it falls back to cached product details when any exist. A finished
 * purchase is matched against the view model's offerings to log the plan, offer and placement
 * bought; then a PurchaseEvent is emitted and the pending product is cleared. Loaded product
 * details are forwarded, and when trackEmpty is false the time elapsed since startTime is logged
 * too.
 */
package app.subscription

import app.logging.Logging
import app.billing.offers.BaseType
import app.billing.offers.Discount
import app.billing.offers.ExtendedTrial
import app.purchase2.PurchaseManager
import app.subscription.events.ProductEventAction2
import app.text2.ViewUtils2
import billing.subscription.BillingError
import billing.subscription.Product
import billing.subscription.PurchaseListener
import billing.subscription.ProductDetails
import timing.Clock
import startup.ActionTracker
import analytics.AnalyticsEvent
import analytics.EventParam
import analytics.TimeRangeFormatter
import analytics.TimeRange as TimeRangeMillis

/**
 * startTime must come from the same clock as Clock.now, because onSkusLoaded subtracts it from
 * that value.
 */
class PurchaseEventListener(
    private val owner: app.subscription.SubscriptionFragment,
    private val trackEmpty: Boolean,
    private val startTime: Long,
) : PurchaseListener {
    /**
     * With a non-empty cache, the error never reaches the view model. The screen gets the cached
     * details instead, as if they had just loaded.
     */
    override fun onPurchaseError(errorType: BillingError, message: String?, retryable: Boolean) {
        val skus = PurchaseManager.getInstance().client.getProductDetailsCache()
        if (skus.isEmpty()) {
            owner.viewModel.onBillingError(errorType, message, retryable)
        } else {
            Logging.logEvent(AnalyticsEvent("SubscriptionOpenWithCache"))
            owner.viewModel.onSkusLoaded(skus)
        }
    }

    /**
     * The product is compared by equality with each offering in order, and the first match is
     * used.
     */
    override fun onPurchaseComplete(product: Product) {
        val sv = owner.viewModel
        var offeringForProduct: app.subscription.ProductOffering? = null
        for (element in sv.offerings) {
            if (element.product == product) {
                offeringForProduct = element
                break
            }
        }
        // An unknown product is logged twice, as text and as an exception, but the purchase event
        // and the pending-product reset below still run.
        if (offeringForProduct == null) {
            Logging.logInfo("Purchased unknown product: ${product.sku}")
            Logging.logException(IllegalStateException("Purchased unknown product"))
        } else {
            val config = sv.config
            val baseOffer = (config.type as? BaseType)?.followupOffer
            // This is false whenever the config is not a BaseType or has no follow-up offer,
            // because product itself is never null.
            val isFollowUpOffer = product == baseOffer?.product
            // For a follow-up purchase, the selected offer is reported as null instead of being
            // read from the selected plan index.
            val selectedOffer = if (isFollowUpOffer) {
                null
            } else {
                ViewUtils2.getOfferByIndex(config.type, sv.stateStore.value.selectedPlanIndex)
            }
            val placement = if (isFollowUpOffer) "follow_up" else "base_subscription"
            Logging.logEvent(
                Logging.buildParams(
                    "SubscriptionComplete", ProductEventAction2(
                        ViewUtils2.getProductPeriodLabel(product),
                        config.placement,
                        config.analyticsType,
                        selectedOffer,
                        config.type,
                        sv.stateStore.value.isTrialToggleChecked,
                        placement,
                        config.paywallCustomization
                    )
                )
            )
            // FollowUpOfferComplete fires only when the bought product is the config's follow-up
            // offer.
            if (baseOffer != null && isFollowUpOffer) {
                // This when has no else branch, so it must cover every subtype of the follow-up
                // offer's type; adding a subtype needs a new label here.
                val feature = when (baseOffer) {
                    is Discount -> "discount"
                    is ExtendedTrial -> "trial"
                }
                Logging.logEvent(
                    AnalyticsEvent(
                        "FollowUpOfferComplete",
                        EventParam("placement", config.placement),
                        EventParam("feature", feature)
                    )
                )
            }
        }
        // Runs for known and unknown products alike, after all logging.
        ActionTracker.emit(app.subscription.PurchaseEvent(product))
        sv.sendEvent(app.subscription.ResetPendingProduct)
    }

    /**
     * The details always reach the view model first. For example, a startTime of 1000 and a
     * Clock.now() of 4500 log a time of 3500, which TimeRangeFormatter also buckets into a range.
     */
    override fun onSkusLoaded(skus: List<ProductDetails>) {
        owner.viewModel.onSkusLoaded(skus)
        if (!trackEmpty) {
            val placement = owner.config.placement
            val currentTime = Clock.now() - startTime
            Logging.logEvent(
                AnalyticsEvent(
                    "SubscriptionPlanUpdateEmpty", EventParam("placement", placement),
                    EventParam("time", currentTime),
                    EventParam(
                        "timeRange",
                        TimeRangeFormatter.format(currentTime, TimeRangeMillis::class.java)
                    )
                )
            )
        }
    }
}
