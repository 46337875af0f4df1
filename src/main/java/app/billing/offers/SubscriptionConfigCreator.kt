/*
 * Rebuilds a SubscriptionConfig: first the offer type as a typed parcelable, then ints, strings,
 * three tri-state booleans, a string and a final boolean.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

/** Reads a SubscriptionConfig in the order SubscriptionConfig.writeToParcel writes it. */
class SubscriptionConfigCreator : Parcelable.Creator<SubscriptionConfig> {
    override fun createFromParcel(parcel: Parcel): SubscriptionConfig {
        @Suppress("DEPRECATION")
        val type = parcel.readParcelable<OfferType>(SubscriptionConfig::class.java.classLoader)!!
        // The first and third strings are required, and `!!` throws if a null was written. The
        // second and the last may be null.
        return SubscriptionConfig(
            type,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            readOptionalBoolean(parcel),
            readOptionalBoolean(parcel),
            readOptionalBoolean(parcel),
            parcel.readString(),
            parcel.readInt() != 0,
        )
    }

    /**
     * A leading 0 means null, and nothing more is read. Otherwise the next int gives the value:
     * [1, 0] is false and [1, 1] is true.
     */
    private fun readOptionalBoolean(parcel: Parcel): Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0

    override fun newArray(size: Int): Array<SubscriptionConfig?> = arrayOfNulls(size)
}
