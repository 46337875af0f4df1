/*
 * Keeps promo notifications in step with purchases of a given product list. Buying or restoring
 * one of those products cancels scheduled notifications; losing one reschedules them unless
 * another listed product still counts as purchased. Errors and loaded SKUs are ignored.
 */
package promo2

import billing.subscription.BillingError
import billing.subscription.Product
import billing.subscription.ProductDetails
import billing.subscription.PurchaseListener
import com.zenrolio.barcodeplus.BarcodeScannerApp
import promo.notify.PromoNotifications
import app.purchase2.PurchaseManager

class PromoProductListener(
    private val products: List<Product>?,
    private val app: BarcodeScannerApp
) : PurchaseListener {
    override fun onPurchaseError(errorType: BillingError, message: String?, flag: Boolean) {
    }

    /**
     * Cancels only for products in the list; other purchases leave the schedule alone.
     */
    override fun onPurchaseComplete(product: Product) {
        if (products!!.contains(product)) {
            PromoNotifications.cancelScheduled(app)
        }
    }

    override fun onSkusLoaded(skus: List<ProductDetails>) {
    }

    override fun onPurchaseRestored(product: Product) {
        onPurchaseComplete(product)
    }

    /**
     * Returns at the first listed product that purchase() reports true; a null or empty list goes
     * straight to rescheduling.
     */
    override fun onPurchaseRemoved(product: Product) {
        val purchaseManager = PurchaseManager.getInstance()
        val list = products
        if (list != null && !list.isEmpty()) {
            for (publicInfo in list!!) {
                if (purchaseManager.purchase(publicInfo)) {
                    return
                }
            }
        }
        PromoScheduler.scheduleNotifications(app)
    }
}
