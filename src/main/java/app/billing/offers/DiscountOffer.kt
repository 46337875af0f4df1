package app.billing.offers

import android.os.Parcelable
import billing.subscription.BaseProduct

/** The follow-up offer shown when the paywall closes unpaid: Discount or ExtendedTrial. */
sealed interface DiscountOffer : Parcelable {
    val product: BaseProduct
    val style: Int
    val image: Int
    val primaryButtonText: Int
    val secondaryButtonText: Int

    /** What the follow-up dialog reads: the product bought, its theme, picture and button texts. */
    fun billingProduct() = product
    fun themeResId() = style
    fun imageResId() = image
    fun primaryButtonText() = primaryButtonText
    fun secondaryButtonText() = secondaryButtonText
}
