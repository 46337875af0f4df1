/*
 * Carries the settings handed to the theme picker and flattens them into a Parcel in a fixed
 * order, which ThemesInputCreator reads back in that same order. The theme is written as its enum
 * name, previews and screen themes write themselves, and each flag becomes an int.
 */
package app.themes

import android.os.Parcel
import android.os.Parcelable

data class Input @JvmOverloads constructor(
    val theme: Theme,
    val previews: Previews,
    val screenThemes: ScreenThemes = ScreenThemes(),
    val supportsSystemDarkMode: Boolean = false,
    val supportsLandscape: Boolean = false,
    val ignoreSystemViews: Boolean = false,
    val isVibrationEnabled: Boolean? = null,
    val isSoundEnabled: Boolean? = null,
    val dynamicChanges: Boolean = true,
    val plusThemesEnabled: Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(theme.name)
        previews.writeToParcel(dest, flags)
        screenThemes.writeToParcel(dest, flags)
        dest.writeInt(if (supportsSystemDarkMode) 1 else 0)
        dest.writeInt(if (supportsLandscape) 1 else 0)
        dest.writeInt(if (ignoreSystemViews) 1 else 0)
        // A nullable flag takes one or two ints: 0 alone for null, or 1 and then the value. For
        // example, isVibrationEnabled = false writes 1 then 0.
        if (isVibrationEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isVibrationEnabled) 1 else 0)
        }
        if (isSoundEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSoundEnabled) 1 else 0)
        }
        // The write order must match createFromParcel exactly, so any new field has to go at the
        // same position on both sides.
        dest.writeInt(if (dynamicChanges) 1 else 0)
        dest.writeInt(if (plusThemesEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Input> = ThemesInputCreator()
    }
}
