package app.subscription.ui3

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Invokes a newly set callback with the owner's title scroll position once that position is known.
 */
internal class ReadyCallbackObserver<T>(initialValue: T, private val owner: StandardSubscriptionView) : ObservableProperty<T>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        // Setting null only clears the callback. If the position is already known, a new callback
        // fires at once, so a late listener still gets the value.
        @Suppress("UNCHECKED_CAST")
        val callback = newValue as Function1<Int, Unit>?
        if (owner.titleScrollPosition != -1 && callback != null) {
            callback.invoke(owner.titleScrollPosition)
        }
    }
}
