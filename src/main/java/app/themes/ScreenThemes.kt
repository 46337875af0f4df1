/*
 * Pairs a light and a dark style resource, each with a default, and parcels both as ints, light
 * first, the order ScreenThemesCreator reads them back.
 */
package app.themes

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes

data class ScreenThemes(
    @StyleRes val lightTheme: Int = 2131952485,
    @StyleRes val darkTheme: Int = 2131952484
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(lightTheme)
        writeInt(darkTheme)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenThemes> = ScreenThemesCreator()
    }
}
