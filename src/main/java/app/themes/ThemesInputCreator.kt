/*
 * Rebuilds an Input by reading the Parcel in exactly the order Input.writeToParcel wrote it. If
 * either side's order changes, every later field is misread.
 */
package app.themes

import android.os.Parcel
import android.os.Parcelable

class ThemesInputCreator : Parcelable.Creator<Input> {

    override fun createFromParcel(source: Parcel): Input {
        // The theme comes back from its enum name; a null string fails on !! and an unknown name
        // makes valueOf throw.
        val theme = Theme.valueOf(source.readString()!!)
        val previews = Previews.CREATOR.createFromParcel(source)
        val screenThemes = ScreenThemes.CREATOR.createFromParcel(source)
        val supportsSystemDarkMode = source.readInt() != 0
        val supportsLandscape = source.readInt() != 0
        val ignoreSystemViews = source.readInt() != 0
        // A presence int comes first: 0 means null and no second int is read, while any other
        // value means the next int holds the flag.
        val isVibrationEnabled = if (source.readInt() != 0) {
            source.readInt() != 0
        } else {
            null
        }
        val isSoundEnabled = if (source.readInt() != 0) {
            source.readInt() != 0
        } else {
            null
        }
        val dynamicChanges = source.readInt() != 0
        val plusThemesEnabled = source.readInt() != 0
        return Input(
            theme = theme,
            previews = previews,
            screenThemes = screenThemes,
            supportsSystemDarkMode = supportsSystemDarkMode,
            supportsLandscape = supportsLandscape,
            ignoreSystemViews = ignoreSystemViews,
            isVibrationEnabled = isVibrationEnabled,
            isSoundEnabled = isSoundEnabled,
            dynamicChanges = dynamicChanges,
            plusThemesEnabled = plusThemesEnabled
        )
    }

    /**
     * The array starts filled with nulls, and the Parcel machinery fills its slots afterwards.
     */
    override fun newArray(size: Int): Array<Input?> {
        return arrayOfNulls(size)
    }
}
