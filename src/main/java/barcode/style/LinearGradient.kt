/*
 * A linear gradient color style of two color ints and an angle, written as three ints in the order
 * start, end, angle. LinearGradientCreator must read them in that same order.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

data class LinearGradient(val startColorInt: Int, val endColorInt: Int, val angle: Int):ColorStyle{
    /**
     * startColor and endColor only mirror the constructor values.
     */
    val startColor: Int get() = startColorInt
    val endColor: Int get() = endColorInt


    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<LinearGradient> = LinearGradientCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(startColorInt)
        dest.writeInt(endColorInt)
        dest.writeInt(angle)
    }
}
