/*
 * Carries the rating screen's options and writes them into a Parcel. RatingConfigCreator, reached
 * through CREATOR, must read them back in exactly the order writeToParcel writes them. Booleans
 * are written as the ints 1 or 0. Nullable values are written as a 0/1 presence int, followed by
 * the value only when it is present.
 */
package app.rating

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.purchase.PurchaseConfig

data class RatingConfig(
    val storeIntent: Intent,
    val styleResId: Int,
    val purchaseInput: PurchaseConfig?,
    val showAlways: Boolean,
    val emailParams: List<String>,
    val minRatingToRedirectToStore: Int,
    val fiveStarOnly: Boolean,
    val isDarkTheme: Boolean?,
    val forcePortraitOrientation: Boolean,
    val isVibrationEnabled: Boolean?,
    val isSoundEnabled: Boolean?,
    val openEmailDirectly: Boolean,
    val persistenceScope: String?,
    val bottomSheetLayout: Boolean,
    val algorithmParams: EmpowerRatingAlgorithmParams,
    val startOnThirdSession: Boolean
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RatingConfig> = RatingConfigCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(storeIntent, flags)
        out.writeInt(styleResId)

        // The purchase config writes its presence flag and then its own fields inline, not through
        // writeParcelable, so no class name comes before them.
        val purchase = purchaseInput
        if (purchase == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            purchase.writeToParcel(out, flags)
        }

        out.writeInt(if (showAlways) 1 else 0)
        out.writeStringList(emailParams)
        out.writeInt(minRatingToRedirectToStore)
        out.writeInt(if (fiveStarOnly) 1 else 0)

        // A set nullable boolean takes two ints: isDarkTheme = false writes 1 then 0, while null
        // writes only 0.
        val darkTheme = isDarkTheme
        if (darkTheme == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (darkTheme) 1 else 0)
        }

        out.writeInt(if (forcePortraitOrientation) 1 else 0)

        val vibration = isVibrationEnabled
        if (vibration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (vibration) 1 else 0)
        }

        val sound = isSoundEnabled
        if (sound == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (sound) 1 else 0)
        }

        out.writeInt(if (openEmailDirectly) 1 else 0)
        // writeString takes a null scope on its own, so no presence flag is written here.
        out.writeString(persistenceScope)
        out.writeInt(if (bottomSheetLayout) 1 else 0)
        // The algorithm params are written inline as four ints, not as a parcelable with a class
        // name.
        algorithmParams.writeToParcel(out, flags)
        out.writeInt(if (startOnThirdSession) 1 else 0)
    }
}
