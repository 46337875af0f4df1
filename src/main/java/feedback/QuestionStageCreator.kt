/*
 * Rebuilds a QuestionStage from a parcel in the order writeToParcel wrote it: the title id, then
 * the item count, then that many ids.
 */
package feedback

import android.os.Parcel
import android.os.Parcelable

class QuestionStageCreator : Parcelable.Creator<QuestionStage> {
    override fun createFromParcel(parcel: Parcel): QuestionStage? {
        val stageTitleRes = parcel.readInt()
        val size = parcel.readInt()
        val items = ArrayList<Int>(size)
        for (i in 0..<size) items.add(parcel.readInt())
        return QuestionStage(stageTitleRes, items)
    }

    override fun newArray(size: Int): Array<QuestionStage?> {
        return arrayOfNulls(size)
    }
}
