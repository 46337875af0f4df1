/*
 * A stage that shows a title resource and a list of option resource ids. It has value equality
 * over both fields and is parcelled through QuestionStageCreator.
 */
package feedback

import android.os.Parcel
import android.os.Parcelable

class QuestionStage(
    val stageTitleRes: Int,
    val questionTextItems: List<Int>
) : Stage(stageTitleRes) {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestionStage) return false
        if (this.stageTitleRes != other.stageTitleRes) return false
        if (this.questionTextItems != other.questionTextItems) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over the same two fields that equals compares,
        // so equal stages get equal hash codes.
        var result = this.stageTitleRes.hashCode()
        result = 31 * result + this.questionTextItems.hashCode()
        return result
    }

    override fun toString(): String {
        return ("QuestionStage(stageTitleRes=" + this.stageTitleRes + ", questionTextItemsRes="
                + this.questionTextItems + ")")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.stageTitleRes)
        // The size is written before the items so the creator knows how many ints to read back;
        // the write order must match QuestionStageCreator exactly.
        dest.writeInt(this.questionTextItems.size)
        for (item in this.questionTextItems) dest.writeInt(item)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcelable looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionStage> = QuestionStageCreator()
    }
}
