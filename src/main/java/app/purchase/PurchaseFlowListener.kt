/*
 * Reacts to billing callbacks for the purchase activity. Each handled outcome is logged with the
 * screen's placement. When product details can't be loaded, an error dialog is shown that can
 * finish the screen; a completed purchase marks the activity purchased and closes it; loaded
 * product details fill in the price.
 */
package app.purchase

import analytics.AnalyticsEvent
import analytics.EventParam
import app.display.showPurchaseError
import startup.ActionTracker
import app.logging.Logging
import billing.subscription.BillingError
import billing.subscription.Product
import billing.subscription.ProductDetails
import billing.subscription.PurchaseListener
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity

class PurchaseFlowListener(private val activity: PurchaseActivity) :
    PurchaseListener {

    override fun onPurchaseError(
        errorType: BillingError,
        log: String?,
        isUserCancelled: Boolean
    ) {
        // Only these four error types are handled; every other error is ignored without logging.
        when (errorType) {
            BillingError.FailedToRetrieveSkus,
            BillingError.UnknownSku -> {
                Logging.logEvent(
                    AnalyticsEvent(
                        "PurchaseOpenError",
                        EventParam("placement", activity.viewModel.placement)
                    )
                )
                with(activity) {
                    // The error dialog follows the screen's theme, sound and vibration settings,
                    // and receives finish as its callback.
                    showPurchaseError(
                        viewModel.dialogTheme,
                        viewModel.darkTheme,
                        viewModel.vibrationEnabled,
                        viewModel.soundEnabled
                    ) { finish() }
                }
            }
            // Store failures and flow cancellations are only logged; the screen stays open.
            BillingError.StorePurchaseFailed,
            BillingError.PurchaseFlowCanceled ->
                Logging.logEvent(
                    AnalyticsEvent(
                        "PurchaseFailed",
                        EventParam(
                            "error",
                            if (errorType == BillingError.PurchaseFlowCanceled) {
                                // User cancellations log a fixed tag, and other cancel messages
                                // are cut to 20 characters. A null log is logged empty.
                                // StorePurchaseFailed logs the full message.
                                if (isUserCancelled) "user_cancel" else log?.take(20) ?: ""
                            } else log ?: ""
                        ),
                        EventParam(
                            "product",
                            activity.viewModel.product.sku
                        ),
                        EventParam(
                            "placement",
                            activity.viewModel.placement
                        )
                    )
                )
            else -> {
            }
        }
    }

    override fun onPurchaseComplete(product: Product) {
        Logging.logEvent(
            AnalyticsEvent(
                "PurchaseComplete",
                EventParam("product", product.sku),
                EventParam("placement", activity.viewModel.placement)
            )
        )
        // Announces the purchase and its placement through ActionTracker before the screen closes.
        ActionTracker.emit(PurchaseCompleted(activity.viewModel.placement))
        activity.purchased = true
        activity.finish()
    }

    override fun onSkusLoaded(skus: List<ProductDetails>) {
        // Shows the price of the product this screen sells, or blank if the loaded list lacks its
        // sku.
        activity.binding.price.text =
            skus.firstOrNull { it.sku == activity.viewModel.product.sku }?.price ?: ""
        Logging.logEvent(
            AnalyticsEvent(
                "PurchaseReadyToPurchase",
                EventParam(
                    "placement",
                    activity.viewModel.placement
                )
            )
        )
    }
}
