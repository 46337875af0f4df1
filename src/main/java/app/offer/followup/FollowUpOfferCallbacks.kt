/*
 * Purchase listener that closes the follow-up offer dialog once the offered product is bought. On
 * a matching purchase it sets a result intent with followup_offer_closed false and finishes the
 * dialog; loaded product details and errors are ignored.
 */
package app.offer.followup

import android.content.Intent
import app.billing.offers.DiscountOffer
import interaction.DialogController as DialogHost
import billing.subscription.BillingError
import billing.subscription.ProductDetails
import billing.subscription.Product
import billing.subscription.PurchaseListener
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

class FollowUpOfferCallbacks(private val offer: DiscountOffer, private val dialogHost: DialogHost) :
    PurchaseListener {

    override fun onSkusLoaded(skus: List<ProductDetails>) = Unit

    override fun onPurchaseComplete(product: Product) {
        // A purchase of any other product leaves the dialog open.
        if (product == offer.billingProduct()) {
            val resultData = Intent()
            resultData.putExtra("followup_offer_closed", false)
            // The host value must be an InteractionDialog, or the cast throws ClassCastException.
            with(dialogHost.value as InteractionDialog) {
                resultIntent = resultData
                finish()
            }
        }
    }

    override fun onPurchaseError(errorType: BillingError, message: String?, isUserCancelled: Boolean) = Unit
}
