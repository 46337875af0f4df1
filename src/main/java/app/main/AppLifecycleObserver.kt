package app.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import diagnostics.Diagnostics

/** Reports the app coming to the foreground and going to the background. */
class AppLifecycleObserver(private val application: BaseApplication) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        Diagnostics.getInstance().errorReporter.logTaskState("foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        Diagnostics.getInstance().errorReporter.logTaskState("background")
    }
}
