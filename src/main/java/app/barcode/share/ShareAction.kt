/*
 * Share menu action whose instances all compare equal, so a parcelled copy, which
 * ShareActionCreator rebuilds as the SHARE singleton, still matches SHARE.
 */
package app.barcode.share

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.barcodeplus.R

class ShareAction(
    title: Int,
    icon: Int,
    isVisible: Boolean = false,
) : ActionItem(title, icon, isVisible) {

    public override fun describeContents() = 0

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShareAction) {
            return false
        }
        return true
    }

    public override fun hashCode() = -1814829219

    override fun toString() = "Share"

    /**
     * Writes a single int that ShareActionCreator reads and discards; title, icon and visibility
     * are not stored.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareAction> = ShareActionCreator()
        val SHARE = ShareAction(
            title = R.string.share,
            icon = R.drawable.ic_action_share,
        )
    }
}
