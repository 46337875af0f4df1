/*
 * Creator for the NoOffer object. It consumes one int from the parcel and returns the shared
 * NoOffer instance.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class NoOfferCreator : Parcelable.Creator<NoOffer> {
    override fun createFromParcel(source: Parcel): NoOffer {
        // The value is ignored, but reading it keeps later reads aligned.
        source.readInt()
        return NoOffer
    }

    override fun newArray(size: Int): Array<NoOffer?> {
        return arrayOfNulls(size)
    }
}
