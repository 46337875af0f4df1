package app.subscription.ui3

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Passes a newly set title scroll position to the owner's ready callback unless it is -1.
 */
internal class TitleScrollPositionObserver<T>(initialValue: T, private val owner: StandardSubscriptionView) : ObservableProperty<T>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        // afterChange runs on every set, including repeats of the same value. The cast fails
        // unless T is Int.
        if (newValue != -1) {
            @Suppress("UNCHECKED_CAST")
            owner.onTitleScrollPositionReady?.invoke(newValue as Int)
        }
    }
}
