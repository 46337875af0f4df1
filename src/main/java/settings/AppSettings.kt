package settings

import app.main.BaseApplication
import config.Config
import preferences.PreferenceStore

/**
 * The app-wide settings over the preference store. On creation it records the first launch time
 * once, and keeps the version of the previous run under "application.prev_version" when the
 * version changes.
 */
class AppSettings(val preferences: PreferenceStore, defaults: DefaultSettings) : Config {

    init {
        if (!preferences.contains(FIRST_LAUNCH_TIME)) {
            preferences.putLong(FIRST_LAUNCH_TIME, defaults.launchTime)
        }
        val storedVersion = preferences.getString(VERSION, null)
        if (defaults.versionName != null && storedVersion != defaults.versionName) {
            if (storedVersion != null) {
                preferences.putString(PREV_VERSION, storedVersion)
            }
            preferences.putString(VERSION, defaults.versionName)
        }
    }

    fun getStringSetting(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun setStringSetting(key: String, value: String) = preferences.putString(key, value)

    companion object {
        private const val FIRST_LAUNCH_TIME = "application.firstLaunchTime"
        private const val VERSION = "application.version"
        private const val PREV_VERSION = "application.prev_version"

        /** The settings that the application built at start. */
        val settings: AppSettings
            get() = BaseApplication.getInstance().userSettings
    }
}
