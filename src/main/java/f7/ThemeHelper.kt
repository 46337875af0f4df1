package f7

import android.app.Activity
import androidx.core.view.WindowCompat

/** Sets whether the system bars draw dark icons (for a light screen behind them) or light ones. */
class ThemeHelper {
    fun applySystemBars(activity: Activity, lightStatusBar: Boolean, lightNavigationBar: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.isAppearanceLightStatusBars = lightStatusBar
        controller.isAppearanceLightNavigationBars = lightNavigationBar
    }
}
