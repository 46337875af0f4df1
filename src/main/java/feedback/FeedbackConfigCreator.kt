/*
 * Rebuilds a FeedbackConfig from a Parcel by reading each field in the order that
 * FeedbackConfig.writeToParcel wrote it. If one field is out of step, every later read goes wrong.
 */
package feedback

import android.os.Parcel
import android.os.Parcelable
import app.purchase.PurchaseConfig

internal class FeedbackConfigCreator : Parcelable.Creator<FeedbackConfig> {
    override fun createFromParcel(parcel: Parcel): FeedbackConfig {
        // The first int is the number of pairs, and LinkedHashMap keeps the stages in the order
        // they were written.
        val stages = parcel.readInt().let { size ->
            LinkedHashMap<Int, Stage>(size).apply {
                // The class loader of FeedbackConfig is used to find the Stage class, and a null
                // entry throws through !!.
                repeat(size) { this[parcel.readInt()] = parcel.readParcelable(FeedbackConfig::class.java.classLoader)!! }
            }
        }
        val appEmail = parcel.readString()!!
        val theme = parcel.readInt()
        // A 0 flag means null with no value int after it; otherwise the next int gives the
        // boolean.
        val isDarkTheme = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        val emailParams = parcel.createStringArrayList()!!
        val rating = parcel.readInt()
        // Flag 1 means the PurchaseConfig fields follow inline and are read by its own CREATOR.
        val purchaseConfig = if (parcel.readInt() != 0) PurchaseConfig.CREATOR.createFromParcel(parcel) else null
        val isSingleFeedbackStage = parcel.readInt() != 0
        val isVibrationEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        val isSoundEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        val openEmailDirectly = parcel.readInt() != 0
        val withBackToAppItem = parcel.readInt() != 0
        val forcePortraitOrientation = parcel.readInt() != 0
        return FeedbackConfig(
            stages,
            appEmail,
            theme,
            isDarkTheme,
            emailParams,
            rating,
            purchaseConfig,
            isSingleFeedbackStage,
            isVibrationEnabled,
            isSoundEnabled,
            openEmailDirectly,
            withBackToAppItem,
            forcePortraitOrientation
        )
    }

    override fun newArray(size: Int): Array<FeedbackConfig?> = arrayOfNulls(size)
}
