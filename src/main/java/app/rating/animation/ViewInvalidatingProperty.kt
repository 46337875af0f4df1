/*
 * Property delegate that redraws the view on every assignment, calling invalidate even when the
 * new value equals the old one.
 */
package app.rating.animation

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ViewInvalidatingProperty<T>(initialValue: T, private val view: View) : ObservableProperty<T>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        view.invalidate()
    }
}
