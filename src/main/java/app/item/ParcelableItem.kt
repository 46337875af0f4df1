package app.item

import android.content.Context
import android.os.Parcelable

/**
 * A piece of text that travels in a Parcel and is resolved against a Context when shown.
 */
interface ParcelableItem : Parcelable {
    fun getText(context: Context): CharSequence
}
