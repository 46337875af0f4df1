package discounts

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import billing.subscription.Product
import com.zenrolio.barcodeplus.BarcodeScannerApp
import promo.notify.PromoNotifications
import promo2.PromoScheduler

/**
 * Keeps the promotion notifications in step with the app: whenever the app comes to the
 * foreground, the notifications of the coming sales are scheduled while none of the products is
 * owned, and cancelled once one is.
 */
class PromoNotificationObserver(
    private val enabled: Boolean,
    private val app: BarcodeScannerApp,
    private val products: List<Product>,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        PromoScheduler.isEnabled = enabled
        PromoScheduler.handledPeriods = products
        PromoScheduler.periods.addAll(BlackFridaySales.additionalPeriods.filter { it !in PromoScheduler.periods })
        if (enabled && PromoScheduler.areAllSkusOwned()) {
            PromoScheduler.scheduleNotifications(app)
        } else {
            PromoNotifications.cancelScheduled(app)
        }
    }
}
