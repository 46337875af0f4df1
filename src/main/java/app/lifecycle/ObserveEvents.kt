package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Runs the given lambdas on this lifecycle's events; the returned observer can be removed again.
 */
fun Lifecycle.observeEvents(
    onCreate: (LifecycleOwner) -> Unit = {},
    onStart: (LifecycleOwner) -> Unit = {},
    onResume: (LifecycleOwner) -> Unit = {},
    onPause: (LifecycleOwner) -> Unit = {},
    onStop: (LifecycleOwner) -> Unit = {},
    onDestroy: (LifecycleOwner) -> Unit = {},
): DefaultLifecycleObserver =
    LambdaLifecycleObserver(onCreate, onStart, onResume, onPause, onStop, onDestroy).also(::addObserver)
