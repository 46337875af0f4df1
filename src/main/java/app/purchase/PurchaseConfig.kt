/*
 * Describes a purchase screen and carries it between components as a Parcelable. The primary
 * constructor takes every field, and the secondary one fills in the app's defaults for a
 * placement. A Parcel holds no field names, so writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order with the same encodings. The three nullable booleans travel
 * as ints -1, 0 or 1, and lockOrientation travels as 0 or 1.
 */
package app.purchase

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import appconfig.ScanHistory
import billing.subscription.Product
import com.zenrolio.foundation.android.userinteraction.R

/**
 * What the purchase screen sells and how it looks. Nullable flags mean "use the app's setting".
 */
data class PurchaseConfig(
    val product: Product,
    @StringRes val currency: Int,
    val feature2Title: String,
    val feature2Text: String,
    val feature3Text: String,
    val placement: String,
    @StyleRes val dialogTheme: Int,
    @StyleRes val theme: Int,
    val darkTheme: Boolean?,
    val vibrationEnabled: Boolean?,
    val soundEnabled: Boolean?,
    val source: String?,
    val lockOrientation: Boolean,
) : Parcelable {
    /** The default purchase screen for a placement: the remove-ads product in the app's style. */
    constructor(placement: String) : this(
        ScanHistory.removeAds, R.string.purchase_currency, "", "", "", placement,
        R.style.Theme_Purchase_Dialog, R.style.Theme_Purchase, null, null, null, null, true,
    )

    /**
     * No file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Read back first, with Product's class loader. A field added here must also be added at
        // the same place in createFromParcel.
        dest.writeParcelable(product, flags)
        // A string resource id, so it goes as a plain int.
        dest.writeInt(currency)
        dest.writeString(feature2Title)
        dest.writeString(feature2Text)
        dest.writeString(feature3Text)
        dest.writeString(placement)
        dest.writeInt(dialogTheme)
        dest.writeInt(theme)
        // Nullable booleans: -1 null, 0 false, 1 true.
        for (flag in listOf(darkTheme, vibrationEnabled, soundEnabled)) {
            // For example, darkTheme null, vibrationEnabled true and soundEnabled false are
            // written as -1, 1 and 0.
            dest.writeInt(if (flag == null) -1 else if (flag) 1 else 0)
        }
        // May be null; writeString and readString carry a null through.
        dest.writeString(source)
        dest.writeInt(if (lockOrientation) 1 else 0)
    }

    companion object {
        /**
         * Reverses the flag encoding: -1 gives null, 0 gives false, and any other int gives true.
         */
        private fun Parcel.readFlag(): Boolean? = when (readInt()) {
            -1 -> null
            0 -> false
            else -> true
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseConfig> {
            // readParcelable with only a class loader is deprecated from API 33 on.
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel) = PurchaseConfig(
                parcel.readParcelable(Product::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFlag(),
                parcel.readFlag(),
                parcel.readFlag(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // Gives an array of nulls of the requested size, for the platform to fill.
            override fun newArray(size: Int) = arrayOfNulls<PurchaseConfig>(size)
        }
    }
}
