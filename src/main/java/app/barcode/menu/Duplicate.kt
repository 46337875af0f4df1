/*
 * Defines a singleton menu option that parcels as a single int and uses SingletonParcelCreator as
 * its creator.
 */
package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

data object Duplicate : MenuOptionBase(title = 2131886365, icon = 2131231096) {
    @JvmField
    val CREATOR: Parcelable.Creator<Duplicate> = SingletonParcelCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
