/*
 * Reads a TitleStage back in the order it was written: the title id first, then the payload. The
 * payload is loaded with TitleStage's class loader so its class can be found.
 */
package feedback

import android.os.Parcel
import android.os.Parcelable
import app.item.ParcelableItem

class TitleStageCreator : Parcelable.Creator<TitleStage> {
    override fun createFromParcel(parcel: Parcel): TitleStage {
        return TitleStage(
            parcel.readInt(),
            parcel.readParcelable<ParcelableItem>(TitleStage::class.java.getClassLoader())
        )
    }

    override fun newArray(size: Int): Array<TitleStage?> {
        return arrayOfNulls(size)
    }
}
