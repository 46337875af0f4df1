package settings

import app.main.BaseApplication
import app.scanner3.ScannerSettings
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

    /** How many times the app has been started, this start included (one AppSettings a start). */
    val launchCount: Int = preferences.getInt(0, LAUNCH_COUNT) + 1

    init {
        preferences.putInt(launchCount, LAUNCH_COUNT)
    }

    fun getStringSetting(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun setStringSetting(key: String, value: String) = preferences.putString(key, value)

    companion object {
        private const val FIRST_LAUNCH_TIME = "application.firstLaunchTime"
        private const val VERSION = "application.version"
        private const val PREV_VERSION = "application.prev_version"
        private const val LAUNCH_COUNT = "application.launchCount"

        // The user's scanner settings, as the settings event reports them (CompositeLambda kind 2).
        val searchEngine: String get() = ScannerSettings.instance.searchEngine
        val isKeepDisplayOn: Boolean get() = ScannerSettings.instance.keepScreenOnEnabled
        val isCopyToClipboard: Boolean get() = ScannerSettings.instance.copyToClipboardEnabled
        val isOpenLinks: Boolean get() = ScannerSettings.instance.openLinksEnabled
        val theme: String get() = ScannerSettings.instance.theme2
        val goal: String get() = ScannerSettings.instance.selectedGoal

        /** The settings that the application built at start. */
        val settings: AppSettings
            get() = BaseApplication.getInstance().userSettings
    }
}
