/*
 * Bundles the settings a paywall screen is opened with: the offer type, themes, placement,
 * analytics name, offering and optional sound, vibration and dark-theme toggles. withPlacement
 * returns a copy that differs only in placement, and several read-only properties expose fields
 * under the names the screens use. writeToParcel lays the fields out in constructor order, and
 * SubscriptionConfigCreator, registered as CREATOR, reads them back.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes

data class SubscriptionConfig(
    val type: OfferType,
    val theme: Int,
    val placement: String,
    val paywallCustomization: String?,
    val analyticsType: String,
    @StyleRes val noInternetDialogTheme: Int,
    @StyleRes val interactionDialogTheme: Int,
    val darkTheme: Boolean?,
    val vibrationEnabled: Boolean?,
    val soundEnabled: Boolean?,
    val offering: String?,
    val forcePortraitOrientation: Boolean
): Parcelable {
    /**
     * Copies every field unchanged except placement, giving the same result as copy(placement =
     * placement).
     */
    fun withPlacement(placement: String) = SubscriptionConfig(
        type,
        theme,
        placement,
        paywallCustomization,
        analyticsType,
        noInternetDialogTheme,
        interactionDialogTheme,
        darkTheme,
        vibrationEnabled,
        soundEnabled,
        offering,
        forcePortraitOrientation
    )

    // The names the paywall screens read the settings under.
    val dialogTheme: Int get() = noInternetDialogTheme
    /**
     * A null darkTheme counts as false, so this is true only when darkTheme is explicitly true.
     */
    val isDarkTheme: Boolean get() = darkTheme == true
    /**
     * Unlike isDarkTheme, these pass null through, so callers can tell an unset value from false.
     */
    val isVibrationEnabled: Boolean? get() = vibrationEnabled
    val isSoundEnabled: Boolean? get() = soundEnabled
    /**
     * Simply returns analyticsType under another name.
     */
    val subscriptionType: String get() = analyticsType

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // type is written with writeParcelable, which records its class name so the concrete
        // OfferType can be rebuilt on read.
        dest.writeParcelable(type, flags)
        dest.writeInt(theme)
        // writeString accepts null, so nullable strings such as paywallCustomization and offering
        // need no separate flag.
        dest.writeString(placement)
        dest.writeString(paywallCustomization)
        dest.writeString(analyticsType)
        dest.writeInt(noInternetDialogTheme)
        dest.writeInt(interactionDialogTheme)
        // Nullable booleans are written as a presence flag followed by the value
        if (darkTheme == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, false writes 1 then 0, true writes 1 then 1, and null writes only 0.
            dest.writeInt(if (darkTheme) 1 else 0)
        }
        if (vibrationEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (vibrationEnabled) 1 else 0)
        }
        if (soundEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (soundEnabled) 1 else 0)
        }
        dest.writeString(offering)
        // forcePortraitOrientation cannot be null, so it is a single int, 1 or 0, with no flag.
        dest.writeInt(if (forcePortraitOrientation) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionConfig> = SubscriptionConfigCreator()
    }
}
