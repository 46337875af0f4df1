/*
 * Backs LastItemVisibilityListener.isVisible and calls its onVisibilityChanged only when an
 * assignment actually changes the value, so repeated equal results from scrolling stay silent.
 */
package app.title.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class VisibilityObserver(
    initialValue: Boolean,
    private val owner: LastItemVisibilityListener
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        if (oldValue != newValue) {
            owner.onVisibilityChanged(newValue)
        }
    }
}
