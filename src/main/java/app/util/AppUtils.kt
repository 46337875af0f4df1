package app.util

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object AppUtils {
    /**
     * Runs [onBack] for Back presses until [owner] is destroyed. Registered at once (the activity calls
     * this in onCreate), so the callbacks its fragments add once started come first and this one gets
     * what they pass on (the paywall fragment's back, which may show the follow-up offer first).
     */
    fun addBackPressedCallback(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, onBack: () -> Unit) {
        val callback = dispatcher.addCallback { onBack() }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) callback.remove() })
    }
}
