package app.scanner3

import kotlin.reflect.KProperty

/**
 * Gives the stored key of the sound (kind 0) or copy-to-clipboard (kind 1) preference of
 * ScannerSettings; SelectorFunction gives the others. The keys are the preference keys of the
 * settings screen (res/xml/preferences_custom.xml), so the screen and the readers of
 * ScannerSettings share one stored value.
 */
class PreferenceKeyMapper(val kind: Int) : (KProperty<*>) -> String {
    override fun invoke(property: KProperty<*>): String = when (kind) {
        0 -> "SOUND_ENABLED_PREF"
        else -> "COPY_CLIPBOARD_ENABLED_PREF"
    }
}
