/*
 * Rebuilds a Dynamic by reading three count-prefixed Feature lists in the order
 * Dynamic.writeToParcel writes them.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class DynamicCreator : Parcelable.Creator<Dynamic> {
    /**
     * The three let blocks run in argument order; each reads its count and then exactly that many
     * Features, so the next readInt lands on the following list's count, for example 2, two
     * Features, 0, 1, one Feature.
     */
    override fun createFromParcel(parcel: Parcel) = Dynamic(parcel.readInt().let { count ->
        ArrayList<Feature>(count).apply {
            repeat(count) {
                add(Feature.CREATOR.createFromParcel(parcel))
            }
        }
    }, parcel.readInt().let { count ->
        ArrayList<Feature>(count).apply {
            repeat(count) {
                add(Feature.CREATOR.createFromParcel(parcel))
            }
        }
    }, parcel.readInt().let { count ->
        ArrayList<Feature>(count).apply {
            repeat(count) {
                add(Feature.CREATOR.createFromParcel(parcel))
            }
        }
    })

    override fun newArray(size: Int): Array<Dynamic?> {
        return arrayOfNulls(size)
    }
}
