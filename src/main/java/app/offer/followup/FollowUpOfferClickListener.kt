/*
 * Handles a tap on the follow-up offer's primary button. It plays the dialog's feedback and starts
 * buying the offer's billing product through the shared purchase manager client. It then logs two
 * analytics events: SubscriptionInitiate, with time since startTime, product period and
 * subscription config, and FollowUpOfferInitiate, with the placement and whether the offer is a
 * discount or a trial.
 */
package app.offer.followup

import android.view.View
import analytics.AnalyticsEvent
import analytics.EventParam
import analytics.TimeRange
import analytics.TimeRangeFormatter
import app.billing.offers.Discount
import app.billing.offers.DiscountOffer
import app.billing.offers.ExtendedTrial
import app.billing.offers.SubscriptionConfig
import interaction.DialogController as DialogHost
import app.logging.Logging.buildParams
import app.logging.Logging.logEvent
import app.purchase2.PurchaseManagerCompanion
import app.subscription.events.ProductEventAction
import app.text2.ViewUtils2
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

internal class FollowUpOfferClickListener(
    private val dialogHost: DialogHost,
    private val activity: InteractionDialog,
    private val offer: DiscountOffer,
    private val startTime: Long,
    private val subscriptionConfig: SubscriptionConfig
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The host value must be an InteractionDialog, otherwise this throws before any purchase
        // starts.
        val dialog = dialogHost.value as InteractionDialog
        val app = dialog.feedback
        app.play()

        val purchaseManager = PurchaseManagerCompanion.getInstance()

        val offerClient = purchaseManager.client
        // The purchase is launched before any logging, so a failure while building events does not
        // stop it.
        offerClient.purchase2(activity, offer.billingProduct(), null)

        // Report subscription initiate
        val actionTime = System.currentTimeMillis() - startTime
        // Example: shown at startTime 10000 and tapped at 25000 gives 15000 ms for the formatter,
        // whose result must be non-null for the !! below.
        val actionTimeValue = TimeRangeFormatter.formatTime(actionTime, TimeRange::class.java)

        val productDuration = ViewUtils2.getProductPeriodLabel(offer.billingProduct())
        val placement = subscriptionConfig.placement
        val type = subscriptionConfig.type
        val paywallCustomization = subscriptionConfig.paywallCustomization

        val subInitEvent = ProductEventAction(
            productDuration,
            placement,
            actionTimeValue!!,
            "base",
            null,
            type,
            false,
            "follow_up",
            paywallCustomization
        )
        logEvent(buildParams("SubscriptionInitiate", subInitEvent))

        val placementParam = EventParam("placement", subscriptionConfig.placement)
        // This when has no else, so it compiles only while Discount and ExtendedTrial cover every
        // DiscountOffer; a new subtype must be added here.
        val featureParam = when (offer) {
            is Discount -> {
                EventParam("feature", "discount")
            }

            is ExtendedTrial -> {
                EventParam("feature", "trial")
            }
        }
        logEvent(AnalyticsEvent("FollowUpOfferInitiate", placementParam, featureParam))
    }
}
