/*
 * A parcelable Delete menu option that writes one int and exposes the CREATOR field Android's
 * unparcelling reads.
 */
package app.barcode.menu

import com.zenrolio.barcodeplus.R

data object Delete : MenuOptionBase(R.string.action_delete, R.drawable.ic_remove) {
    @JvmField
    val CREATOR = ActionCreator()

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) = parcel.writeInt(1)

    override fun describeContents(): Int = 0
}
