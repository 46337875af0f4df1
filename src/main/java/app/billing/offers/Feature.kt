/*
 * Describes one feature shown on a paywall: an image, a title and a summary, plus optional
 * background drawables. A second constructor takes string resource ids and wraps them as
 * ResourceText. The feature parcels itself for FeatureCreator to read back in the same order.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.item.ParcelableItem
import text.ResourceText

/**
 * The background resource ids default to 0 when the caller gives none.
 */
data class Feature(
        @DrawableRes val imageResId: Int,
        val title: ParcelableItem,
        val summary: ParcelableItem,
        @DrawableRes val backgroundResId: Int = 0,
        @DrawableRes val textBackgroundResId: Int = 0
): Parcelable {
    /**
     * Accepts string resource ids and wraps each in a ResourceText, so title and summary are
     * stored as ParcelableItem values just as with the primary constructor.
     */
    constructor(
            @DrawableRes imageResId: Int,
            @StringRes titleResId: Int,
            @StringRes summaryResId: Int,
            @DrawableRes backgroundResId: Int = 0,
            @DrawableRes textBackgroundResId: Int = 0
    ): this(
            imageResId,
            ResourceText(titleResId),
            ResourceText(summaryResId),
            backgroundResId,
            textBackgroundResId
    )

    override fun describeContents() = 0

    /**
     * title and summary go through writeParcelable, which records their class so FeatureCreator
     * can rebuild whichever ParcelableItem type was stored; the resource ids are written as plain
     * ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imageResId)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(summary, flags)
        dest.writeInt(backgroundResId)
        dest.writeInt(textBackgroundResId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feature> = FeatureCreator()
    }
}
