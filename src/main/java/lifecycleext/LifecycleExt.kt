package lifecycleext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Calls [onPause] / [onDestroy] with the owner on each of those events of this lifecycle. */
fun Lifecycle.observeLifecycle(onPause: ((Any?) -> Unit)? = null, onDestroy: ((Any?) -> Unit)? = null) {
    addObserver(object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            onPause?.invoke(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            onDestroy?.invoke(owner)
        }
    })
}
