/*
 * Runs one of two deferred actions chosen by kind: 0 calls BannerAdView.showAd with the target and
 * a provider string, and any other kind resumes the target continuation with ownedTransactions
 * built from the CustomerInfo and the product list.
 */
package app.ads2

import app.purchases.sync.ownedTransactions
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.CancellableContinuation as CancellableContinuation2

class DeferredAction(private val kind: Int, private val target: Any, private val argument: Any) : Function1<Any, Unit> {

    override fun invoke(customerInfo: Any) {
        when (kind) {
            0 -> BannerAdView.showAd(target as BannerAdView, argument as String)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as CancellableContinuation2<Any?>
                // Only an active continuation is resumed, so a cancelled or already completed one
                // is left alone.
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(ownedTransactions(customerInfo as CustomerInfo, argument as List<StoreProduct>)))
                }
            }
        }
    }
}
