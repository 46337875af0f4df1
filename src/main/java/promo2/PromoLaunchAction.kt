/*
 * Runs as a lifecycle callback that may open the launch-promotion paywall, then syncs notification
 * scheduling and starts watching purchases. The paywall opens only when showPromo is true, a
 * period is active, PromoScheduler's eligibility and ownership checks pass, and the period's key
 * in NotificationTimes.prefs is not yet true. After that, regardless of showPromo, notifications
 * are scheduled or cancelled, and a PromoProductListener is registered.
 */
package promo2

import androidx.lifecycle.LifecycleOwner as I_2
import androidx.lifecycle.ProcessLifecycleOwner
import billing.subscription.Product
import com.zenrolio.barcodeplus.BarcodeScannerApp
import promo.notify.NotificationTimes
import promo.notify.PromoNotifications
import app.billing.offers.SubscriptionConfig
import debug.DebugFlags
import debug.PlacementDebugInfo
import app.purchase2.PurchaseManager
import app.subscription.SubscriptionLauncher
import app.util.MiscUtils

class PromoLaunchAction(
    private val showPromo: Boolean,
    private val app: BarcodeScannerApp,
    private val products: List<Product>?
) : (I_2) -> Unit {
    override fun invoke(owner: I_2) {
        if (showPromo) {
            val period = PromoScheduler.findActivePeriod()
            if (period != null && PromoScheduler.isPromoEligible() && PromoScheduler.areAllSkusOwned()) {
                // The key joins the period's start and end key parts, so each period has its own
                // flag; PromoCheckAction sets it.
                val shown = NotificationTimes.prefs.getBoolean(
                    "" + period.start().keyPart() + period.end().keyPart(),
                    false
                )
                if (!shown) {
                    val callbackFactory = PromoScheduler.config
                    // Paywall parameters are built only while PromoScheduler.config is non-null.
                    val paywallArgs = if (callbackFactory != null) {
                        MiscUtils.buildPaywallParams(
                            app,
                            PlacementDebugInfo.placementName(),
                            DebugFlags.isEnabled(),
                            true
                        )
                    } else {
                        null
                    }
                    val launchArgs = (paywallArgs as SubscriptionConfig).withPlacement("launch_promotion")
                    SubscriptionLauncher.launchFromBarcodeScanner(app, launchArgs)
                }
            }
        }

        // Unlike isPromoEligible, this check ignores isEnabled and the start count.
        if (PromoScheduler.areAllSkusOwned()) {
            PromoScheduler.scheduleNotifications(app)
        } else {
            PromoNotifications.cancelScheduled(app)
        }

        // The listener is bound to the process lifecycle, not to the owner passed in.
        PurchaseManager.getInstance().observeStatus(
            ProcessLifecycleOwner.get(),
            PromoProductListener(products, app)
        )
    }
}
