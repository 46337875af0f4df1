/*
 * Maps each lifecycle callback to an optional lambda, and a null lambda makes that callback do
 * nothing, including skipping the registry call. When a lambda is set, the callback first calls
 * registry.c with this observer and only then runs the lambda with the owner. Because of that
 * order, the registry call has already happened even if the lambda throws. The six callbacks share
 * this pattern and keep no state of their own, so which events get a response depends only on the
 * lambdas passed to the constructor.
 */
package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.v_2

/**
 * A [LifecycleObserver] that calls the corresponding lambdas when [onCreate], [onStart],
 * [onResume], [onPause], [onStop], and [onDestroy] are called. Before a set lambda runs, the
 * observer passes itself to the provided [registry].
 */
internal class SelfRemovingLifecycleObserver constructor(
    private val onCreateAction: ((LifecycleOwner) -> Unit)?,
    private val registry: v_2,
    private val onStartAction: ((LifecycleOwner) -> Unit)?,
    private val onResumeAction: ((LifecycleOwner) -> Unit)?,
    private val onPauseAction: ((LifecycleOwner) -> Unit)?,
    private val onStopAction: ((LifecycleOwner) -> Unit)?,
    private val onDestroyAction: ((LifecycleOwner) -> Unit)?,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        onCreateAction?.let {
            registry.c(this)
            it(owner)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        onStartAction?.let {
            registry.c(this)
            it(owner)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        onResumeAction?.let {
            registry.c(this)
            it(owner)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseAction?.let {
            registry.c(this)
            it(owner)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        onStopAction?.let {
            registry.c(this)
            it(owner)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyAction?.let {
            registry.c(this)
            it(owner)
        }
    }
}
