package app.chart

import appconfig.ScanHistory
import app.purchase2.PurchaseManager
import app.scanner3.ColorResolver
import promo2.PromoScheduler

/**
 * Decides whether the promotion may be shown, based on earlier purchases, the Pro entitlement
 * and the promotion schedule.
 */
object PromoVisibility {

    fun isPromoEligible(): Boolean {
        // An item in scan history that passes the purchase check counts as an earlier purchase and
        // hides the promotion.
        val hasAnyPurchases = ScanHistory.inAppProducts.allProducts.any(PurchaseManager.getInstance()::purchase)
        val isPro = PurchaseManager.hasEntitlement("Pro")

        // All four conditions must hold, and the schedule is asked only when the other three pass.
        val shouldShow = !hasAnyPurchases &&
                         !isPro &&
                         !ColorResolver.isUnlocked &&
                         PromoScheduler.isPromoEligible()

        return shouldShow
    }
}
