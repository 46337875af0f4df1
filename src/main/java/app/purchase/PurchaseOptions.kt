package app.purchase

import androidx.annotation.StringRes
import billing.subscription.Product
import com.zenrolio.barcodeplus.R

class PurchaseOptions(val product: Product, val type: Int) {
    var title: String = ""
    @StringRes var titleResId: Int = R.string.purchase_title
    @StringRes var messageResId: Int = R.string.purchase_description
    /**
     * null means unset, which is distinct from false.
     */
    var isTrial: Boolean? = null
    /**
     * Stays null unless assigned. title starts as an empty string.
     */
    var label: String? = null
    var placement: String = ""
    /** The store offering to buy through; null buys the product directly. */
    var offering: String? = null
}
