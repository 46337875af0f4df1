/*
 * Restores ScreenThemes by reading the light style int and then the dark one, matching the order
 * writeToParcel uses.
 */
package app.themes

import android.os.Parcel
import android.os.Parcelable

class ScreenThemesCreator : Parcelable.Creator<ScreenThemes> {
    override fun createFromParcel(source: Parcel) = ScreenThemes(
        source.readInt(),
        source.readInt(),
    )

    override fun newArray(size: Int): Array<out ScreenThemes?> = arrayOfNulls(size)
}
