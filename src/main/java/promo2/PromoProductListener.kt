package promo2

import billing.subscription.BillingError
import billing.subscription.Product
import billing.subscription.PurchaseListener
import com.zenrolio.barcodeplus.BarcodeScannerApp
import promo.notify.PromoNotifications
import app.purchase2.PurchaseManager

class PromoProductListener(
    private val products: List<Product>?,
    private val app: BarcodeScannerApp
) : PurchaseListener {
    override fun onError(errorType: BillingError, message: String?, flag: Boolean) {
    }

    /**
     * Cancels promo notifications once any listed product is bought or restored.
     */
    override fun onPurchaseCompleted(product: Product) {
        if (products!!.contains(product)) {
            PromoNotifications.cancelScheduled(app)
        }
    }

    override fun onProductsLoaded(skus: List<Product>) {
    }

    override fun onPurchaseRestored(product: Product) {
        onPurchaseCompleted(product)
    }

    override fun onPurchaseRevoked(product: Product) {
        val purchaseManager = PurchaseManager.getInstance()
        val list = products
        if (list == null || !list.isEmpty()) {
            for (publicInfo in list!!) {
                if (purchaseManager.purchase(publicInfo)) {
                    return
                }
            }
        }
        // Reached only when no listed product is still purchased; any owned one returns early.
        PromoScheduler.scheduleNotifications(app)
    }
}
