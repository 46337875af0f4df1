/*
 * Rebuilds DeselectAll from a Parcel: consumes its one int and hands back the singleton.
 */
package app.barcode.screen

import android.os.Parcel
import android.os.Parcelable

class DeselectAllCreator : Parcelable.Creator<DeselectAll> {
override fun createFromParcel(source: Parcel): DeselectAll {
source.readInt()
return DeselectAll
}

override fun newArray(size: Int): Array<DeselectAll?> {
return arrayOfNulls(size)
}

}
