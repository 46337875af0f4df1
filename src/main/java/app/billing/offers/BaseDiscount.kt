/*
 * Holds a discount block whose background image is optional, with parcel writing and its matching
 * creator kept in one class. The optional id is stored behind a presence int, so the parcel holds
 * four or five ints plus the date, depending on the id.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import java.util.Date

data class BaseDiscount(
    override val discount: Int,
    override val endDate: Date,
    override val calculatePrice: Boolean = false,
    @DrawableRes
    val backgroundImageResId: Int?
) : DiscountBlockConfig, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must stay in step with createFromParcel below. The discount comes first,
     * then the date, then the flag as 1 or 0, then the optional image id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(discount)
        dest.writeSerializable(endDate)
        dest.writeInt(if (calculatePrice) 1 else 0)
        // The optional image id is preceded by a presence flag
        if (backgroundImageResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(backgroundImageResId)
        }
    }

    /**
     * Uses the "Base" prefix in place of the data-class default.
     */
    override fun toString(): String {
        return "Base(discount=$discount, endDate=$endDate, calculatePrice=$calculatePrice, " +
            "backgroundImageResId=$backgroundImageResId)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseDiscount> {

            override fun createFromParcel(source: Parcel): BaseDiscount {
                // The presence int is read first. The id is read only when that int is non-zero,
                // which mirrors the one-int or two-int layout that writeToParcel produces.
                return BaseDiscount(
                    discount = source.readInt(),
                    endDate = source.readSerializable() as Date,
                    calculatePrice = source.readInt() != 0,
                    backgroundImageResId = if (source.readInt() != 0) source.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<BaseDiscount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
