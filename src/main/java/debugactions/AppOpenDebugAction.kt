package debugactions

import android.app.Activity
import app.appopen.AppOpenAdManager

/** The debug menu's "Show AppOpen" row: asks for an App Open over the current screen now. */
class AppOpenDebugAction(@JvmField val kind: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AppOpenAdManager.showIfAvailable(activity)
    }
}
