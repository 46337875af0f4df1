/*
 * Holds a discount offer's settings and passes them between Android components by writing them
 * into a Parcel and reading them back. writeToParcel writes the fields in constructor order, and
 * DiscountCreator2, registered as CREATOR, reads them in that same order. Any field added, removed
 * or reordered here must change in the creator too, or every later value is read from the wrong
 * place.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

public data class Discount2(
    override val title: Labeled,
    val discountBlockConfig: DiscountBlockConfig,
    override val productsConfig: DiscountPlan,
    override val promotions: Promotions,
    override val featuresConfig: FeaturesConfig,
    override val subscriptionButtonText: CharSequence? = null,
    override val subscriptionButtonTrialText: CharSequence? = null,
    override val oldInfoText: Boolean = true,
    override val userReviews: List<UserReview>? = null,
    override val showUserReviewsAtTop: Boolean = true
) : OfferType, Titled, Reviewable, Subscribable, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable also records the class name, so the reader can rebuild the concrete type
        // of title and discountBlockConfig; the three config objects after it are written inline
        // with no class name and must be read back through their own CREATOR.
        dest.writeParcelable(title, flags)
        dest.writeParcelable(discountBlockConfig, flags)
        productsConfig.writeToParcel(dest, flags)
        promotions.writeToParcel(dest, flags)
        featuresConfig.writeToParcel(dest, flags)
        TextUtils.writeToParcel(subscriptionButtonText, dest, flags)
        TextUtils.writeToParcel(subscriptionButtonTrialText, dest, flags)
        // Booleans are stored as ints, 1 for true and 0 for false.
        dest.writeInt(if (oldInfoText) 1 else 0)
        // A null list writes only the flag 0; a list writes 1, its size, then each review, so an
        // empty list (1, 0) stays distinct from null.
        if (userReviews == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userReviews.size)
            for (i in userReviews.indices) {
                userReviews[i].writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (showUserReviewsAtTop) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discount2> = DiscountCreator2()
    }
}
