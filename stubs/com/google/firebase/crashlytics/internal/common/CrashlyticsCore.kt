// Stand-in for Crashlytics' internal core (Firebase Crashlytics can't be had here): its background
// initialization (the member `h` that the code names) keeps the settings it was started with.
package com.google.firebase.crashlytics.internal.common

import com.google.firebase.crashlytics.internal.settings.SettingsProvider

class CrashlyticsCore {
    var settingsProvider: SettingsProvider? = null
        private set

    companion object {
        @JvmStatic
        fun h(core: CrashlyticsCore, settingsProvider: SettingsProvider) {
            core.settingsProvider = settingsProvider
        }
    }
}
