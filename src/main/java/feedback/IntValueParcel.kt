/*
 * Carries one Int across a Parcel: writeToParcel stores it and the shared CREATOR rebuilds it
 * through ValueParcelCreator.
 */
package feedback

import android.os.Parcel
import android.os.Parcelable

class IntValueParcel(@JvmField val value: Int) : Stage(value) {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The only field written, so the creator's single readInt must stay in step with it.
        dest.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntValueParcel> = ValueParcelCreator()
    }
}
