/*
 * Rebuilds a RatingConfig from a parcel field by field, reading the fields in the order of the
 * constructor's arguments.
 */
package app.rating

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.purchase.PurchaseConfig

/**
 * Reads a RatingConfig in the order and format RatingConfig.writeToParcel writes it.
 */
internal class RatingConfigCreator : Parcelable.Creator<RatingConfig> {
    override fun createFromParcel(parcel: Parcel): RatingConfig {
        @Suppress("DEPRECATION")
        val storeIntent = parcel.readParcelable<Intent>(RatingConfig::class.java.classLoader)!!
        val styleResId = parcel.readInt()
        // A nonzero int flag comes before the nested PurchaseConfig; 0 means none was written.
        val purchaseInput = if (parcel.readInt() != 0) PurchaseConfig.CREATOR.createFromParcel(parcel) else null
        val showAlways = parcel.readInt() != 0
        val emailParams = parcel.createStringArrayList()!!
        val minRatingToRedirectToStore = parcel.readInt()
        val fiveStarOnly = parcel.readInt() != 0
        // Nullable booleans take two ints, a presence flag and then the value, so 0 reads as null,
        // 1 1 as true and 1 0 as false.
        val isDarkTheme = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        val forcePortraitOrientation = parcel.readInt() != 0
        val isVibrationEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        val isSoundEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        val openEmailDirectly = parcel.readInt() != 0
        // May be null, because readString returns null for a string written as null.
        val persistenceScope = parcel.readString()
        val bottomSheetLayout = parcel.readInt() != 0
        // Read inline with no presence flag, so the params are always present.
        val algorithmParams = EmpowerRatingAlgorithmParams.CREATOR.createFromParcel(parcel)
        val startOnThirdSession = parcel.readInt() != 0
        return RatingConfig(
            storeIntent, styleResId, purchaseInput, showAlways, emailParams, minRatingToRedirectToStore,
            fiveStarOnly, isDarkTheme, forcePortraitOrientation, isVibrationEnabled, isSoundEnabled,
            openEmailDirectly, persistenceScope, bottomSheetLayout, algorithmParams, startOnThirdSession
        )
    }

    override fun newArray(size: Int): Array<RatingConfig?> = arrayOfNulls(size)
}
