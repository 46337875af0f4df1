/*
 * A stage with a title resource and an optional parcelable payload, parcelled through
 * TitleStageCreator.
 */
package feedback

import android.os.Parcel
import android.os.Parcelable
import app.item.ParcelableItem

class TitleStage(
    val stageTitleRes: Int,
    val payload: ParcelableItem?
) : Stage(stageTitleRes) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.stageTitleRes)
        // A null payload is written too, and readParcelable returns null for it on the reading
        // side.
        dest.writeParcelable(this.payload, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleStage> = TitleStageCreator()
    }
}
