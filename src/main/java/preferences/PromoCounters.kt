package preferences

import platform.android.SharedPreferencesStore
import settings.AppSettings

/** The update promos' counters and flags, kept across launches. */
object PromoCounters {
    private const val QR_STYLES_SHOWN = "promo.qrStylesShown"
    private const val LAUNCH_COUNT = "promo.launchCount"
    private const val LAST_SHOWN_COUNT = "promo.lastShownCount"

    var qrStylesShown: Boolean
        get() = SharedPreferencesStore().getBoolean(QR_STYLES_SHOWN, false)
        set(value) = SharedPreferencesStore().putBoolean(QR_STYLES_SHOWN, value)

    /** The app's sessions so far, this one included (its launch count). */
    val sessionCount: Int
        get() = AppSettings.settings.launchCount

    var launchCount: Int
        get() = SharedPreferencesStore().getInt(0, LAUNCH_COUNT)
        set(value) = SharedPreferencesStore().putInt(value, LAUNCH_COUNT)

    var lastShownCount: Int
        get() = SharedPreferencesStore().getInt(0, LAST_SHOWN_COUNT)
        set(value) = SharedPreferencesStore().putInt(value, LAST_SHOWN_COUNT)
}
