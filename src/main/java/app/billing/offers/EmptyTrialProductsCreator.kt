/*
 * Restores EmptyTrialProducts by reading and ignoring the single int it wrote, then returning the
 * singleton object.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class EmptyTrialProductsCreator : Parcelable.Creator<EmptyTrialProducts> {
    override fun createFromParcel(source: Parcel): EmptyTrialProducts {
        // Consumed only to keep the parcel position in step with writeToParcel.
        source.readInt()
        return EmptyTrialProducts
    }

    override fun newArray(size: Int): Array<EmptyTrialProducts?> {
        return arrayOfNulls(size)
    }
}
