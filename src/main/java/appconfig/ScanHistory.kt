package appconfig

import app.purchase2.InAppProducts
import billing.subscription.AnnualSubscription
import billing.subscription.MonthlySubscription
import billing.subscription.PurchaseProduct
import billing.subscription.WeeklySubscription

/**
 * The app's store products: the one-time remove-ads purchase and the premium subscriptions, each
 * with its sale product that the discount paywall sells at the promotion's price.
 */
object ScanHistory {
    val removeAds = PurchaseProduct("remove_ads")
    val weekly = WeeklySubscription("premium_weekly")
    val monthly = MonthlySubscription("premium_monthly")
    val yearly = AnnualSubscription("premium_yearly")
    val weeklyDiscount = WeeklySubscription("premium_weekly_discount")
    val monthlyDiscount = MonthlySubscription("premium_monthly_discount")
    val yearlyDiscount = AnnualSubscription("premium_yearly_discount")

    val inAppProducts = InAppProducts(removeAds, listOf(weekly, monthly, yearly, weeklyDiscount, monthlyDiscount, yearlyDiscount))
}
