package settings

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.main.BaseApplication

/** Where a group of settings is kept. */
fun interface SettingsProvider {
    fun getPreferences(): SharedPreferences

    companion object {
        /** The application's default preferences. */
        @JvmField
        val DEFAULT = SettingsProvider { PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()) }
    }
}
