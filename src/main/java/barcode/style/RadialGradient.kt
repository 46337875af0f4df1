/*
 * A radial gradient color style of two color ints, parceled as center and then edge, which is the
 * order RadialGradientCreator reads.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

data class RadialGradient(val centerColorInt: Int,val edgeColorInt:Int):ColorStyle{
    /**
     * centerColor and edgeColor only mirror the constructor values.
     */
    val centerColor: Int get() = centerColorInt
    val edgeColor: Int get() = edgeColorInt


    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<RadialGradient> = RadialGradientCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(centerColorInt)
        dest.writeInt(edgeColorInt)
    }
}
