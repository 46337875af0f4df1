package app.barcode.screen

import app.purchase2.PurchaseManager
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity

/**
 * The positive action of the main screen's subscription dialog: it opens the subscription screen.
 */
class SubscriptionObserver(
    private val activity: MainScreenActivity,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        PurchaseManager.getInstance().inHouseConfiguration.showSubscription(activity, "subscription_swap")
    }
}
