/*
 * Reads the consent repeat count from a preference store, which defaults to
 * SharedPreferencesStore.
 */
package consent

import app.main.BaseApplication
import platform.android.SharedPreferencesStore
import preferences.PreferenceStore
import settings.AppSettings as UserSettings

class ConsentSettings(
    val settings: PreferenceStore = SharedPreferencesStore(),
    userExperienceSettings: UserSettings = BaseApplication.getInstance().userSettings
) {

    fun getRepeatCount(): Int {
        return settings.getInt(1, "consent_repeat_count")
    }

    /**
     * An alias of getRepeatCount, so every analytics "type" parameter carries the repeat count.
     */
    fun getType(): Int = getRepeatCount()

    companion object
}
