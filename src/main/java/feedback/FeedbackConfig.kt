/*
 * Holds the settings for a feedback flow, such as numbered stages, support email, theme, optional
 * purchase settings and display flags, and writes them into a Parcel field by field.
 * FeedbackConfigCreator reads them back, so both must keep the same field order and encoding.
 */
package feedback

import android.os.Parcel
import android.os.Parcelable
import app.purchase.PurchaseConfig

data class FeedbackConfig(
    val stages: Map<Int, Stage>,
    val appEmail: String,
    val theme: Int,
    val isDarkTheme: Boolean?,
    val emailParams: List<String> = listOf(),
    val rating: Int = -1,
    val purchaseConfig: PurchaseConfig? = null,
    val isSingleFeedbackStage: Boolean = false,
    val isVibrationEnabled: Boolean? = null,
    val isSoundEnabled: Boolean? = null,
    val openEmailDirectly: Boolean = false,
    val withBackToAppItem: Boolean = true,
    val forcePortraitOrientation: Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the stage count first, then each key followed by its Stage, so the reader knows how
     * many pairs follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(stages.size)
        stages.forEach {
            writeInt(it.key)
            writeParcelable(it.value, flags)
        }
        writeString(appEmail)
        writeInt(theme)
        // A nullable boolean takes one or two ints: 0 for null, or 1 followed by 1 or 0; for
        // example, false is written as 1, 0.
        if (isDarkTheme == null) writeInt(0) else writeInt(1).also { writeInt(if (isDarkTheme) 1 else 0) }
        writeStringList(emailParams)
        writeInt(rating)
        // Same presence flag for purchaseConfig, whose own fields follow inline.
        if (purchaseConfig == null) writeInt(0) else writeInt(1).also { purchaseConfig.writeToParcel(this, flags) }
        writeInt(if (isSingleFeedbackStage) 1 else 0)
        if (isVibrationEnabled == null) writeInt(0) else writeInt(1).also { writeInt(if (isVibrationEnabled) 1 else 0) }
        if (isSoundEnabled == null) writeInt(0) else writeInt(1).also { writeInt(if (isSoundEnabled) 1 else 0) }
        writeInt(if (openEmailDirectly) 1 else 0)
        writeInt(if (withBackToAppItem) 1 else 0)
        writeInt(if (forcePortraitOrientation) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackConfig> = FeedbackConfigCreator()
    }
}
