package app.subscription.purchase

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import billing.subscription.Product
import billing.subscription.PurchaseListener

/** Tells the paywall screen that a purchase went through, as the "RC_PURCHASE" fragment result. */
class PurchaseCallbacks(private val activity: FragmentActivity) : PurchaseListener {
    override fun onPurchaseComplete(product: Product) {
        activity.supportFragmentManager.setFragmentResult("RC_PURCHASE", bundleOf("product" to product.sku))
    }
}
