/*
 * Holds an integer resource id plus a height and a width Dimension, both defaulting to
 * FixedSize(74), with value equality and parceling. Writing happens in writeToParcel, and reading
 * is delegated through the CREATOR companion to AppImageCreator, which has to read the three
 * fields in the same order.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class AppImage(
        val resId: Int,
        val height: Dimension = FixedSize(74),
        val width: Dimension = FixedSize(74)
) : Parcelable {

    constructor(resId: Int, size: Int) : this(resId, FixedSize(size))
    /**
     * Square shorthand: the one dimension is used for both sides, so AppImage(r, 40) gets
     * FixedSize(40) as its height and its width.
     */
    constructor(resId: Int, dimension: Dimension) : this(resId, dimension, dimension)

    companion object CREATOR : Parcelable.Creator<AppImage> by AppImageCreator()

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is AppImage -> false
        resId != other.resId -> false
        height != other.height -> false
        width != other.width -> false
        else -> true
    }

    override fun hashCode(): Int = (resId.hashCode() * 31 + height.hashCode()) * 31 + width.hashCode()

    override fun toString(): String = "AppImage(resId=$resId, height=$height, width=$width)"

    /**
     * The order here is resId, height, width, and AppImageCreator reads in exactly that sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        dest.writeParcelable(height, flags)
        dest.writeParcelable(width, flags)
    }
}
