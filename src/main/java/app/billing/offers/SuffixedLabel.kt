/*
 * Builds a label from a string resource followed by a coloured suffix chosen by SuffixType, and
 * parcels the resource id together with the suffix enum's name.
 */
package app.billing.offers

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import app.scanner3.ColorResolver
import com.zenrolio.barcodeplus.R

class SuffixedLabel(@StringRes val textResId: Int, val suffix: SuffixType = SuffixType.PRO) :
    Labeled, Parcelable {

    /**
     * Example: base text "Save" plus a space is 5 characters, so start is 5. With the suffix
     * "PRO", the colour span covers positions 5 to 8. The space itself stays uncoloured.
     */
    fun buildLabel(context: Context): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append(context.getString(textResId))
        builder.append(" ")
        val color = ColorResolver.resolveColor(context, R.attr.yellow_500)
        val colorSpan = ForegroundColorSpan(color)
        // Captured after the space has been appended, so only the suffix receives the colour.
        val start = builder.length
        val suffixText = when (suffix) {
            SuffixType.PLUS -> context.getString(R.string.generic_plus)
            SuffixType.PRO -> context.getString(R.string.subscription_pro)
        }
        builder.append(suffixText)
        builder.setSpan(colorSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Returns an immutable copy, so callers cannot change the text or its span.
        return SpannedString(builder)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(textResId)
        // The enum is stored by name, so renaming a SuffixType constant breaks labels parcelled
        // under the old name.
        dest.writeString(suffix.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuffixedLabel> {
            override fun createFromParcel(parcel: Parcel): SuffixedLabel {
                val textResId = parcel.readInt()
                // The !! throws if the string is null.
                val suffixName = parcel.readString()!!
                // valueOf throws IllegalArgumentException when the name does not match a
                // SuffixType constant.
                val suffixType = SuffixType.valueOf(suffixName)
                return SuffixedLabel(textResId, suffixType)
            }

            override fun newArray(size: Int): Array<SuffixedLabel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
