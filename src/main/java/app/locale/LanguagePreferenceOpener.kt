package app.locale

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.preference.Preference

/**
 * Click listener of the language row: opens the system's language screen for this app (Android
 * 13 and later), or the system language settings before that.
 */
class LanguagePreferenceOpener(val fragment: Fragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = fragment.requireContext()
        val intent = if (Build.VERSION.SDK_INT >= 33) {
            Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", context.packageName, null))
        } else {
            Intent(Settings.ACTION_LOCALE_SETTINGS)
        }
        // The app's own start of another app's screen, which the ads base's intent gate lets through.
        intent.putExtra("allow_start_activity", true)
        fragment.startActivity(intent)
        return true
    }
}
