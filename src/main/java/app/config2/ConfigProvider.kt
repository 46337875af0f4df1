package app.config2

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.scanner3.ScannerSettings
import app.theme.ModernDarkTheme
import app.theme.Theme

/** Puts a newly stored theme into effect. */
object ConfigProvider {

    /**
     * The night mode follows the stored theme, as at the app's start; the activity applies it at
     * once, and AppCompat recreates the other started activities.
     */
    fun applyThemeChange(activity: Activity) {
        val dark = Theme.resolve(ScannerSettings.instance.theme2) is ModernDarkTheme
        AppCompatDelegate.setDefaultNightMode(
            if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        (activity as? AppCompatActivity)?.delegate?.applyDayNight()
    }
}
