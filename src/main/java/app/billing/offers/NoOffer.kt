/*
 * A singleton that means no follow-up offer. Its whole parcel form is one marker int.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

/** No follow-up offer. */
data object NoOffer : Parcelable {
    @JvmField
    val CREATOR: Parcelable.Creator<NoOffer> = NoOfferCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
