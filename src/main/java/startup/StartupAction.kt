package startup

import android.app.Activity

/** What happens in the app that startup work waits for. */
sealed class StartupAction {
    class ActivityResumed(val activity: Activity) : StartupAction()
}
