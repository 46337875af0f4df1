/*
 * Holds a discount block with campaign artwork, optional campaign text and two expiry colours, and
 * flattens it into a Parcel. writeToParcel emits eight values in a fixed order, and
 * AdvancedDiscountCreator reads them back in that same order. Adding, removing or reordering a
 * field therefore means editing both files together. CREATOR is the static entry point Android
 * uses to rebuild the object.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import java.util.Date

data class AdvancedDiscount(
    override val discount: Int,
    override val endDate: Date,
    override val calculatePrice: Boolean = false,
    @DrawableRes
    val campaignImageResId: Int,
    val campaignImageAlpha: Float = 1f,
    val campaignText: CharSequence?,
    @ColorInt
    val expiryTextColor: Int,
    @ColorInt
    val expiryBackgroundColor: Int
) : DiscountBlockConfig, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel format. Each one must match the read at the same
     * position in AdvancedDiscountCreator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(discount)
        dest.writeSerializable(endDate)
        // Parcel has no plain boolean writer here, so the flag is stored as 1 or 0. The creator
        // treats any non-zero value as true.
        dest.writeInt(if (calculatePrice) 1 else 0)
        dest.writeInt(campaignImageResId)
        dest.writeFloat(campaignImageAlpha)
        // TextUtils is used instead of writeString so the creator can read the value back as a
        // CharSequence through CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(campaignText, dest, flags)
        dest.writeInt(expiryTextColor)
        dest.writeInt(expiryBackgroundColor)
    }

    /**
     * Replaces the data-class default so the output is prefixed "Advanced" instead of the class
     * name.
     */
    override fun toString(): String {
        return "Advanced(discount=$discount, endDate=$endDate, calculatePrice=$calculatePrice, " +
            "campaignImageResId=$campaignImageResId, campaignImageAlpha=$campaignImageAlpha, " +
            "campaignText=$campaignText, expiryTextColor=$expiryTextColor, " +
            "expiryBackgroundColor=$expiryBackgroundColor)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvancedDiscount> = AdvancedDiscountCreator()
    }
}
