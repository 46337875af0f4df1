/*
 * A single-color color style, parceled as one int that SolidCreator reads back.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

data class Solid(val colorInt:Int): ColorStyle {
    /**
     * color is only another name for colorInt.
     */
    val color: Int get() = colorInt


    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Solid> = SolidCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(colorInt)
    }
}
