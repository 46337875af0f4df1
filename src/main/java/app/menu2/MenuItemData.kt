/*
 * Menu entry holding title and icon ints plus a divider flag, parcelled as three ints that
 * MenuItemCreator reads back in the same order.
 */
package app.menu2

import android.os.Parcel
import android.os.Parcelable

class MenuItemData(override val title:Int = -1, override val icon:Int = -1,
    val showDivider: Boolean = false):MenuItem2,Parcelable{


  companion object{
    @JvmField
    val CREATOR = MenuItemCreator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
        writeInt(title)
        writeInt(icon)
        // The flag goes out as 1 or 0, and the creator treats any nonzero value as true.
        writeInt(if (showDivider) 1 else 0)
    }
  }

  override fun shouldShowDivider(): Boolean {
    return showDivider
  }
}
