package settings

import platform.android.SharedPreferencesStore

/** Flags the app keeps across launches, in the app's shared preferences. */
object AppPreferences {
    private const val LONG_PRESS_HINT_SHOWN = "result.longPressHintShown"

    /** Whether the one-time hint before a result's link action has been shown. */
    var hasShownLongPressHint: Boolean
        get() = SharedPreferencesStore().getBoolean(LONG_PRESS_HINT_SHOWN, false)
        set(value) = SharedPreferencesStore().putBoolean(LONG_PRESS_HINT_SHOWN, value)
}
