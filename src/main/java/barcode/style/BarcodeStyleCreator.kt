/*
 * Rebuilds a BarcodeStyle from a parcel by reading fields in exactly the order
 * BarcodeStyle.writeToParcel wrote them.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

internal class BarcodeStyleCreator:Parcelable.Creator<BarcodeStyle> {

    override fun createFromParcel(parcel: Parcel): BarcodeStyle {
        // Named arguments run in the order written, so the reads follow write order. Each !!
        // throws NullPointerException on a null nested value, and valueOf throws on an unknown
        // shape name.
        return BarcodeStyle(
            id = parcel.readLong(),
            backgroundColorStyle = parcel.readParcelable(BarcodeStyle::class.java.classLoader)!!,
            darkPixelsColorStyle = parcel.readParcelable(BarcodeStyle::class.java.classLoader)!!,
            lightPixelsColorStyle = parcel.readParcelable(BarcodeStyle::class.java.classLoader)!!,
            positionMarkerBorderColorStyle = parcel.readParcelable(BarcodeStyle::class.java.classLoader)!!,
            positionMarkerCenterColorStyle = parcel.readParcelable(BarcodeStyle::class.java.classLoader)!!,
            bodyShape = BodyShape.valueOf(parcel.readString()!!),
            positionMarkerShape = PositionMarkerShape.valueOf(parcel.readString()!!),
            logo = parcel.readParcelable(BarcodeStyle::class.java.classLoader)!!,
            timeCreated =parcel.readLong()
        )
    }

    /**
     * Returns an empty array of the requested size.
     */
    override fun newArray(size: Int): Array<BarcodeStyle?> {
        return arrayOfNulls(size)
    }
}
