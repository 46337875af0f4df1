/*
 * A win-back offer made of a title, a discount, a WinBackPlan of products, feature resource ids,
 * two optional subscription button texts and an oldInfoText flag. Its parcel layout is the title,
 * the discount, the plan's own fields written inline, a size-prefixed id list, the two texts and
 * the flag as an int. WinBackOfferCreator, exposed as CREATOR, has to read them in that sequence.
 */
package app.billing.offers

import android.os.Parcel
import android.text.TextUtils

data class WinBackOffer(
        override val title: Labeled,
        val discount: Int,
        override val productsConfig: WinBackPlan,
        val featuresResIds: List<Int>,
        override val subscriptionButtonText: CharSequence? = null,
        override val subscriptionButtonTrialText: CharSequence? = null,
        override val oldInfoText: Boolean = true,
) : OfferType {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeInt(discount)
        // The plan writes its fields directly into this Parcel instead of going through
        // writeParcelable, so no class name comes before them.
        productsConfig.writeToParcel(dest, flags)
        // Resource ids are written as a size-prefixed list of ints.
        dest.writeInt(featuresResIds.size)
        // The size written just before lets a reader know how many ints to take; an empty list
        // writes only 0.
        for (resId in featuresResIds) {
            dest.writeInt(resId)
        }
        // TextUtils.writeToParcel keeps the spans of a styled CharSequence and also accepts null.
        TextUtils.writeToParcel(subscriptionButtonText, dest, flags)
        TextUtils.writeToParcel(subscriptionButtonTrialText, dest, flags)
        dest.writeInt(if (oldInfoText) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
            "WinBack(title=$title, discount=$discount, productsConfig=$productsConfig, " +
                    "featuresResIds=$featuresResIds, subscriptionButtonText=$subscriptionButtonText, " +
                    "subscriptionButtonTrialText=$subscriptionButtonTrialText, oldInfoText=$oldInfoText)"


    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = WinBackOfferCreator()
    }
}
