package app.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

/** The observers of the app's process lifecycle that the application registers at start. */
class StartupRegistry {
    val observers = mutableListOf<DefaultLifecycleObserver>()
    val lifecycle get() = ProcessLifecycleOwner.get().lifecycle

    fun register(observer: DefaultLifecycleObserver) {
        observers.add(observer)
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
