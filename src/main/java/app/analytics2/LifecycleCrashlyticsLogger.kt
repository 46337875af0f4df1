/*
 * Turns each lifecycle event into refreshed Crashlytics custom keys, then a log line naming the
 * event, so later crash reports carry the latest visibility state.
 */
package app.analytics2

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys

/**
 * Logs application state like visibility into firebase crashlytics records and records lifecycle
 * callbacks as log entries.
 */
class LifecycleCrashlyticsLogger(
    private val context: Context,
    private val appState: FirebaseTracker,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        // The flags come from the state the event leads to. ON_PAUSE targets STARTED, giving
        // visible false and foreground true, while ON_STOP targets CREATED and clears both.
        val appVisible = event.targetState.isAtLeast(Lifecycle.State.RESUMED)
        val appForeground = event.targetState.isAtLeast(Lifecycle.State.STARTED)

        Firebase.crashlytics.setCustomKeys(
            CrashlyticsKeysBuilder(appVisible, appForeground, context, appState)
        )
        Firebase.crashlytics.log("Application lifecycle: $event")
    }
}
