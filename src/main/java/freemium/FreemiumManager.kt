package freemium

import android.app.Application
import preferences.PreferenceStore
import platform.android.SharedPreferencesStore

/** Counts the starts of the app, on which the free tier's limits are measured. */
object FreemiumManager {
    private const val APP_STARTS = "freemium.app_starts"

    private val store: PreferenceStore by lazy { SharedPreferencesStore() }

    val appStarts: Int
        get() = store.getInt(0, APP_STARTS)

    fun onAppStart(application: Application) {
        store.putInt(appStarts + 1, APP_STARTS)
    }
}
