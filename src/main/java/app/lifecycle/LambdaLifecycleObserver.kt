/*
 * Adapts six lambdas to DefaultLifecycleObserver, with each lifecycle callback passing its owner
 * straight to the matching lambda and doing nothing else. All six lambdas are required and
 * non-null, so a caller that wants to ignore an event must pass a no-op. The observer keeps no
 * state between calls, and the owner each call concerns comes only from its argument.
 */
package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A [LifecycleObserver] that calls the corresponding lambdas when [onCreate], [onStart],
 * [onResume], [onPause], [onStop], and [onDestroy] are called.
 */
internal class LambdaLifecycleObserver(
    private val onCreateAction: (LifecycleOwner) -> Unit,
    private val onStartAction: (LifecycleOwner) -> Unit,
    private val onResumeAction: (LifecycleOwner) -> Unit,
    private val onPauseAction: (LifecycleOwner) -> Unit,
    private val onStopAction: (LifecycleOwner) -> Unit,
    private val onDestroyAction: (LifecycleOwner) -> Unit,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        onCreateAction.invoke(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        onStartAction.invoke(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        onResumeAction.invoke(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseAction.invoke(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        onStopAction.invoke(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyAction.invoke(owner)
    }
}
