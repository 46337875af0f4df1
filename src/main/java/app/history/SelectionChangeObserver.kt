package app.history

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** Refreshes every row of the adapter when the selection mode flag flips. */
class SelectionChangeObserver(initialValue: Boolean, private val adapter: ItemListAdapter) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Assigning the same value does nothing. A real change rebinds every row with the payload
        // string.
        if (oldValue != newValue) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount, "Selection-Changed")
        }
    }
}
