package preferences

import platform.android.SharedPreferencesStore

/** Whether one of the update promos (QR code styles, batch scanning) has been shown, kept across launches. */
object PromoPreferences {
    private const val SHOWN = "promo.shown"

    var shown: Boolean
        get() = SharedPreferencesStore().getBoolean(SHOWN, false)
        set(value) = SharedPreferencesStore().putBoolean(SHOWN, value)

    fun isPromoShown(): Boolean = shown
}
