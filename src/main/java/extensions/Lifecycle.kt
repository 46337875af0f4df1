package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

fun Lifecycle.observe(observer: LifecycleObserver) = addObserver(observer)
