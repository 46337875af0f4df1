package app.util

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner

object AppUtils {
    /** Runs [onBack] for Back presses while [owner] is at least started. */
    fun addBackPressedCallback(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, onBack: () -> Unit) {
        dispatcher.addCallback(owner) { onBack() }
    }
}
