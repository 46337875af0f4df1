package barcode.style

import android.os.Parcel
import android.os.Parcelable

/** The part takes no colour of its own (it follows the dark pixels or stays transparent). */
object NoColorSpec : ColorStyle {

    @JvmField
    val CREATOR: Parcelable.Creator<NoColorSpec> = NoColorStyleCreator()

    override fun describeContents(): Int = 0

    /** One placeholder int, which NoColorStyleCreator reads and ignores. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(0)
    }
}
