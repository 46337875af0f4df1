/*
 * Adapts six separate callbacks into a DefaultLifecycleObserver: each lifecycle method passes its
 * owner straight to the matching callback, and the class holds no other state.
 */
package com.zenrolio.androidx.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Callbacks run in the order the Lifecycle dispatches events, not the order the overrides are
 * declared, and an exception thrown by a callback propagates out to the dispatcher.
 */
class LifecycleAddObserver7(
    private val onCreateCallback: (LifecycleOwner) -> Unit,
    private val onStartCallback: (LifecycleOwner) -> Unit,
    private val onResumeCallback: (LifecycleOwner) -> Unit,
    private val onPauseCallback: (LifecycleOwner) -> Unit,
    private val onStopCallback: (LifecycleOwner) -> Unit,
    private val onDestroyCallback: (LifecycleOwner) -> Unit,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        onCreateCallback(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyCallback(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseCallback(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        onResumeCallback(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        onStartCallback(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        onStopCallback(owner)
    }
}
