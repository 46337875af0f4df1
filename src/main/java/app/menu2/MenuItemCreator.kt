/*
 * Rebuilds MenuItemData from a parcel, reading title, icon and a divider int (nonzero means true)
 * in the order writeToParcel wrote them.
 */
package app.menu2

import android.os.Parcel
import android.os.Parcelable

class MenuItemCreator : Parcelable.Creator<MenuItemData> {
    override fun createFromParcel(parcel: Parcel): MenuItemData {
      return MenuItemData(
        parcel.readInt(),
        parcel.readInt(),
         parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<MenuItemData?> {
      return arrayOfNulls(size)
    }
}
