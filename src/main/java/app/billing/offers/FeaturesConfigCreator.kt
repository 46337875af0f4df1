/*
 * Rebuilds a FeaturesConfig in write order: first the features Parcelable, then the orientation
 * from its stored enum name.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class FeaturesConfigCreator : Parcelable.Creator<FeaturesConfig> {
    /**
     * Throws if the group or the name is null (through !!), or if the name matches no Orientation
     * constant, because valueOf then throws IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel): FeaturesConfig =
            FeaturesConfig(
                    parcel.readParcelable(FeaturesConfig::class.java.classLoader)!!,
                    Orientation.valueOf(parcel.readString()!!),
            )

    override fun newArray(size: Int): Array<FeaturesConfig?> =
            arrayOfNulls(size)
}
