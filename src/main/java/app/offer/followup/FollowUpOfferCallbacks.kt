package app.offer.followup

import android.content.Intent
import app.billing.offers.DiscountOffer
import app.host.DialogHost
import billing.subscription.BillingError
import billing.subscription.Product
import billing.subscription.PurchaseListener
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

/**
 * Dismisses the follow-up dialog once this dialog's own offer product is selected.
 */
class FollowUpOfferCallbacks(private val offer: DiscountOffer, private val dialogHost: DialogHost) :
    PurchaseListener {

    override fun onProductsLoaded(products: List<Product>) = Unit

    /**
     * Other products are ignored, and the result intent marks the offer as not closed by the user.
     */
    override fun onOfferSelected(product: Product?) {
        if (product == offer.billingProduct()) {
            val resultData = Intent()
            resultData.putExtra("followup_offer_closed", false)
            with(dialogHost.dialog as InteractionDialog) {
                resultIntent = resultData
                dismiss()
            }
        }
    }

    /**
     * Billing errors, cancellations included, leave the dialog open.
     */
    override fun onError(errorType: BillingError, message: String?, isUserCanceled: Boolean) = Unit
}
