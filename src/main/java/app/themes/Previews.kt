/*
 * Holds four drawable IDs, light and dark variants of two preview styles, and parcels them as four
 * ints in declaration order.
 */
package app.themes

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class Previews(
    @DrawableRes val plusLight: Int,
    @DrawableRes val plusDark: Int,
    @DrawableRes val modernLight: Int,
    @DrawableRes val modernDark: Int
) : Parcelable {
    override fun describeContents() = 0

    /**
     * PreviewsCreator reads these ints back by position, so any change to this order must be
     * matched there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(plusLight)
        writeInt(plusDark)
        writeInt(modernLight)
        writeInt(modernDark)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Previews> = PreviewsCreator()
    }
}
