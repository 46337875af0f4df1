/*
 * Holds one complete barcode look (five color styles, body and marker shapes, a logo) plus an id
 * and creation time, and carries it through Android Parcels. writeToParcel writes the fields in a
 * fixed order, and BarcodeStyleCreator reads them back in that same order. Any added or reordered
 * field must change in both places.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

data class BarcodeStyle(
    val id: Long = 0L,
    val backgroundColorStyle: ColorStyle,
    val darkPixelsColorStyle: ColorStyle,
    val lightPixelsColorStyle: ColorStyle,
    val positionMarkerBorderColorStyle: ColorStyle,
    val positionMarkerCenterColorStyle: ColorStyle,
    val bodyShape:BodyShape,
    val positionMarkerShape: PositionMarkerShape,
    val logo: Logo,
    val timeCreated:Long
    ):Parcelable{

    companion object{
        /**
         * Delegates to the DEFAULT preset, so the default is whatever that preset's style holds.
         */
        fun getDefaultStyle():BarcodeStyle {
            return BarcodeStylePreset.DEFAULT.style
        }

        /**
         * Android looks up this static CREATOR field when it rebuilds a BarcodeStyle from a
         * parcel.
         */
        @JvmField
        internal val CREATOR: Parcelable.Creator<BarcodeStyle> = BarcodeStyleCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // writeParcelable stores each nested style's class name, so the reader can rebuild the
        // right ColorStyle or Logo subtype.
        dest.writeParcelable(backgroundColorStyle, flags)
        dest.writeParcelable(darkPixelsColorStyle, flags)
        dest.writeParcelable(lightPixelsColorStyle, flags)
        dest.writeParcelable(positionMarkerBorderColorStyle, flags)
        dest.writeParcelable(positionMarkerCenterColorStyle, flags)
        // Shapes go as enum names, so renaming a constant makes older parcels fail in valueOf on
        // read.
        dest.writeString(bodyShape.name)
        dest.writeString(positionMarkerShape.name)
        dest.writeParcelable(logo, flags)
        dest.writeLong(timeCreated)
    }

    /**
     * These styles have the same appearance but they may differ in identifiers.
     *
     * @return whether the appearance matches, with [id] and [timeCreated] ignored.
     */
    infix fun hasSameAppearance(other: BarcodeStyle): Boolean {
        // Relies on each style's equals, so data classes such as Solid(5) and Solid(5) match by
        // value.
        return this.backgroundColorStyle == other.backgroundColorStyle &&
                this.darkPixelsColorStyle == other.darkPixelsColorStyle &&
                this.lightPixelsColorStyle == other.lightPixelsColorStyle &&
                this.positionMarkerBorderColorStyle == other.positionMarkerBorderColorStyle &&
                this.positionMarkerCenterColorStyle == other.positionMarkerCenterColorStyle &&
                this.bodyShape == other.bodyShape &&
                this.positionMarkerShape == other.positionMarkerShape &&
                this.logo == other.logo
    }
}
