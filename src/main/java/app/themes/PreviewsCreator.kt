/*
 * Rebuilds Previews by reading four ints from the parcel in the order Previews.writeToParcel wrote
 * them.
 */
package app.themes

import android.os.Parcel
import android.os.Parcelable

class PreviewsCreator : Parcelable.Creator<Previews> {
    override fun createFromParcel(source: Parcel) = Previews(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
    )

    override fun newArray(size: Int): Array<out Previews?> = arrayOfNulls(size)
}
