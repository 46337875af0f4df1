/*
 * The standard paywall is written to a Parcel field by field. Title and follow-up offer go as
 * typed parcelables; the image, plans, promotions and features are written inline. Nullable ints
 * and the review list get a 0/1 presence flag, and booleans go as ints. Texts use TextUtils so
 * that any spans are kept.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * The standard paywall: title, app image with an optional badge, the standard plans, their sale
 * labels and features, and the offer that follows an unpaid close. PaywallCreator reads the fields
 * in the order writeToParcel writes them.
 */
data class Paywall(
    override val title: Labeled,
    val image: AppImage,
    val badgeColor: Int?,
    val badgeResId: Int?,
    override val productsConfig: StandardPlan,
    override val promotions: Promotions,
    override val featuresConfig: FeaturesConfig,
    val followupOffer: DiscountOffer? = null,
    override val subscriptionButtonText: CharSequence? = null,
    override val subscriptionButtonTrialText: CharSequence? = null,
    override val oldInfoText: Boolean = true,
    override val userReviews: List<UserReview>? = null,
    override val showUserReviewsAtTop: Boolean = true,
) : OfferType, Reviewable, Subscribable {
    /**
     * Both properties give productsConfig under other names, typed as StandardPlan.
     */
    val layoutConfig: StandardPlan get() = productsConfig
    val layout: StandardPlan get() = productsConfig

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable writes the class name before the data, so the reader can rebuild the
        // concrete Labeled type. The inline writes below store no name, so the reader must already
        // know each type.
        dest.writeParcelable(title, flags)
        image.writeToParcel(dest, flags)
        writeOptionalInt(dest, badgeColor)
        writeOptionalInt(dest, badgeResId)
        productsConfig.writeToParcel(dest, flags)
        promotions.writeToParcel(dest, flags)
        featuresConfig.writeToParcel(dest, flags)
        // A null follow-up offer is written as a null parcelable.
        dest.writeParcelable(followupOffer, flags)
        TextUtils.writeToParcel(subscriptionButtonText, dest, flags)
        TextUtils.writeToParcel(subscriptionButtonTrialText, dest, flags)
        dest.writeInt(if (oldInfoText) 1 else 0)
        // A null list writes only flag 0. Otherwise the code writes flag 1, the count and each
        // review inline. An empty list writes 1 and 0, so it reads back as empty, not null.
        if (userReviews == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userReviews.size)
            userReviews.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (showUserReviewsAtTop) 1 else 0)
    }

    /**
     * For example, null writes [0] and 5 writes [1, 5].
     */
    private fun writeOptionalInt(dest: Parcel, value: Int?) {
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Paywall> = PaywallCreator()
    }
}

typealias BaseType = Paywall
