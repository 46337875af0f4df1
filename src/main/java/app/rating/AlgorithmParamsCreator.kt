/*
 * Rebuilds EmpowerRatingAlgorithmParams from a parcel by reading four ints in the order
 * writeToParcel writes them, 5-star sessions and days and then 4-star sessions and days. Changing
 * either order alone mixes up the fields.
 */
package app.rating

import android.os.Parcel
import android.os.Parcelable

internal class AlgorithmParamsCreator : Parcelable.Creator<EmpowerRatingAlgorithmParams> {
    override fun createFromParcel(parcel: Parcel): EmpowerRatingAlgorithmParams {
        return EmpowerRatingAlgorithmParams(
            sessionsAfter5Stars = parcel.readInt(),
            daysAfter5Stars = parcel.readInt(),
            sessionsAfter4Stars = parcel.readInt(),
            daysAfter4Stars = parcel.readInt()
        )
    }

    override fun newArray(size: Int): Array<EmpowerRatingAlgorithmParams?> {
        return arrayOfNulls(size)
    }
}
