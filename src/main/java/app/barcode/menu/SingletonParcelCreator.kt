package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

class SingletonParcelCreator() : Parcelable.Creator<Duplicate> {
    override fun createFromParcel(parcel: Parcel): Duplicate {
        // The int is read and discarded. The result is always the same Duplicate object.
        parcel.readInt()
        return Duplicate
    }

    override fun newArray(size: Int): Array<Duplicate?> {
        return arrayOfNulls(size)
    }
}
