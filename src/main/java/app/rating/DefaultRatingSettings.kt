/*
 * Picks the store for rating state. A non-null persistence scope gets a ScopedPreferenceStore over
 * the platform services under that scope, and null uses the platform services directly. The app's
 * user settings are captured once.
 */
package app.rating

import app.main.BaseApplication
import app.preferences.ScopedPreferenceStore
import preferences.PreferenceStore
import settings.AppSettings

class DefaultRatingSettings(persistenceScope: String? = null) : RatingSettings {
    val appSettings: AppSettings
    val preferences: PreferenceStore

    init {
        this.preferences = persistenceScope?.let { scope ->
            ScopedPreferenceStore(
                BaseApplication.getPlatformServices(),
                scope
            )
        } ?: BaseApplication.getPlatformServices()

        this.appSettings = BaseApplication.getInstance().userSettings
    }
}
