/*
 * Wraps a string resource id as a ParcelableItem: the text is resolved in whatever context asks
 * for it, and only the id crosses a Parcel.
 */
package text

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.item.ParcelableItem

/** Text given as a string resource. */
data class ResourceText(@StringRes val resId: Int) : ParcelableItem {
    override fun getText(context: Context): CharSequence = context.getText(resId)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is the only value written, so createFromParcel reads back exactly one int.
        dest.writeInt(resId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResourceText> {
            override fun createFromParcel(source: Parcel) = ResourceText(source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<ResourceText>(size)
        }
    }
}
