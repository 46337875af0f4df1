package app.themes

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

/**
 * What the themes promotion shows: its style, the system bar icon shades, its picture, and the
 * input of the themes screen that its button opens.
 */
data class PromoteThemesConfig(
    @StyleRes val themeResId: Int,
    val lightStatusBar: Boolean,
    val lightNavigationBar: Boolean,
    @DrawableRes val imageResId: Int,
    val themesInput: Input,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(themeResId)
        dest.writeInt(if (lightStatusBar) 1 else 0)
        dest.writeInt(if (lightNavigationBar) 1 else 0)
        dest.writeInt(imageResId)
        themesInput.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PromoteThemesConfig> {
        override fun createFromParcel(source: Parcel) = PromoteThemesConfig(
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt(),
            Input.CREATOR.createFromParcel(source),
        )

        override fun newArray(size: Int): Array<PromoteThemesConfig?> = arrayOfNulls(size)
    }
}
