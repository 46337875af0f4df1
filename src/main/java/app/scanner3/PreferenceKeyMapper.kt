package app.scanner3

import kotlin.reflect.KProperty

/**
 * Gives the stored key of one of ScannerSettings' preferences; [kind] selects which. The keys are
 * the preference keys of the settings screen (res/xml/preferences_custom.xml), so the screen and
 * the readers of ScannerSettings share one stored value.
 */
class PreferenceKeyMapper(val kind: Int) : (KProperty<*>) -> String {
    override fun invoke(property: KProperty<*>): String = when (kind) {
        0 -> "SOUND_ENABLED_PREF"
        1 -> "COPY_CLIPBOARD_ENABLED_PREF"
        17 -> "BATCH_SCANNING_ENABLED_PREF"
        18 -> "OPEN_LINKS_ENABLED_PREF"
        19 -> "OPEN_LINKS_ASKED_PREF"
        20 -> "THEME_STRING_PREF"
        21 -> "SEARCH_ENGINE_PREF"
        22 -> "GOOGLE_STORE_ENABLED"
        23 -> "AMAZON_STORE_ENABLED"
        24 -> "EBAY_STORE_ENABLED"
        25 -> "WALMART_STORE_ENABLED"
        26 -> "SELECTED_GOAL_PREF"
        27 -> "QR_CODE_DESIGN_CUSTOM_LOGO_SURVEY"
        28 -> "KEEP_SCREEN_ON_ENABLED_PREF"
        else -> "VIBRATION_ENABLED_PREF"
    }
}
