/*
 * Rebuilds IntValueParcel objects from a Parcel by reading the single int that writeToParcel
 * wrote.
 */
package feedback

import android.os.Parcel
import android.os.Parcelable

class ValueParcelCreator : Parcelable.Creator<IntValueParcel> {

    override fun newArray(size: Int): Array<IntValueParcel?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel) = IntValueParcel(parcel.readInt())
}
