package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

fun Lifecycle.observe(observer: LifecycleObserver) = addObserver(observer)

/** Calls [onDestroy] with the owner once [lifecycle] is destroyed, then stops observing. */
fun observeLifecycle(lifecycle: Lifecycle, onDestroy: (androidx.lifecycle.LifecycleOwner) -> Any?) {
    lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
        override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
            lifecycle.removeObserver(this)
            onDestroy(owner)
        }
    })
}
