package app.purchase

import android.os.Parcel
import android.os.Parcelable

/**
 * What the purchase screen is opened with: the placement it is shown from. Written inline into
 * the rating and feedback configs, which call CREATOR themselves.
 */
class PurchaseConfig(val placement: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(placement)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseConfig> = object : Parcelable.Creator<PurchaseConfig> {
            override fun createFromParcel(source: Parcel) = PurchaseConfig(source.readString().orEmpty())

            override fun newArray(size: Int): Array<PurchaseConfig?> = arrayOfNulls(size)
        }
    }
}
