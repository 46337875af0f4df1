/*
 * Rebuilds an AdvancedDiscount from a Parcel by reading its eight values in exactly the order
 * AdvancedDiscount.writeToParcel wrote them.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.Date

class AdvancedDiscountCreator : Parcelable.Creator<AdvancedDiscount> {
    override fun createFromParcel(source: Parcel): AdvancedDiscount {
        // Kotlin evaluates named arguments in the order they are written, so this order is the
        // read order. The end date is cast from the Serializable read, and the flag is true for
        // any non-zero int.
        return AdvancedDiscount(
            discount = source.readInt(),
            endDate = source.readSerializable() as Date,
            calculatePrice = source.readInt() != 0,
            campaignImageResId = source.readInt(),
            campaignImageAlpha = source.readFloat(),
            campaignText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
            expiryTextColor = source.readInt(),
            expiryBackgroundColor = source.readInt()
        )
    }

    override fun newArray(size: Int): Array<AdvancedDiscount?> {
        return arrayOfNulls(size)
    }
}
