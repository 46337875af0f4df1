/*
 * Rebuilds SelectAll from a Parcel: consumes its one int and returns the singleton.
 */
package app.barcode.screen

import android.os.Parcel
import android.os.Parcelable

class SelectAllCreator : Parcelable.Creator<SelectAll> {
override fun createFromParcel(source: Parcel): SelectAll {
source.readInt()
return SelectAll
}

override fun newArray(size: Int): Array<SelectAll?> {
return arrayOfNulls(size)
}

}
