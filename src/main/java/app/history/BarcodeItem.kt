/*
 * Wraps a scanned Barcode as one history row, with a flag for the first row of a group and the
 * date text shown above that row. The row takes its list identity from the barcode's id and
 * compares by value on all three fields. It flattens into a Parcel that BarcodeItemCreator reads
 * back.
 */
package app.history

import android.os.Parcel
import android.os.Parcelable
import barcode.Barcode

class BarcodeItem(val barcode: Barcode, val isHeadOfGroup: Boolean, val date: String) : BannerItem, Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BarcodeItem) {
            return false
        }
        if (this.barcode != other.barcode) {
            return false
        }
        if (isHeadOfGroup != other.isHeadOfGroup) {
            return false
        }
        if (this.date != other.date) {
            return false
        }
        return true
    }

    public override fun getId(): Long {
        return this.barcode.id
    }

    override fun hashCode(): Int {
        // Expands to (barcode.hashCode() * 31 + isHeadOfGroup.hashCode()) * 31 + date.hashCode(),
        // which uses the same three fields as equals.
        return date.hashCode() + (isHeadOfGroup.hashCode() + this.barcode.hashCode() * 31) * 31
    }

    public override fun toString(): String {
        return "BarcodeItem(barcode=" + this.barcode + ", isHeadOfGroup=" + isHeadOfGroup + ", date=" + this.date + ")"
    }
    /**
     * The write order here is the read order in BarcodeItemCreator. The flag goes out as 1 or 0.
     */
    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        barcode.writeToParcel(parcel, flags)
        parcel.writeInt(if (isHeadOfGroup) 1 else 0)
        parcel.writeString(this.date)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeItem> = BarcodeItemCreator()
    }
}
