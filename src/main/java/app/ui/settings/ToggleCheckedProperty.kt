/*
 * Pushes each assigned isToggleChecked value onto the owner's switch, and does nothing while
 * toggle is null.
 */
package app.ui.settings

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ToggleCheckedProperty(
    initialValue: Boolean,
    val owner: ToggleViewFactory
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        val checked = newValue
        val toggle = this.owner.toggle
        toggle?.apply {
            // Enabling first lets CheckedChangeListener pass the following isChecked change to
            // onToggle, so an assignment that flips the state also fires the callback.
            isEnabled = true
        }
        val toggle1 = this.owner.toggle
        toggle1?.apply {
            isChecked = checked
        }
    }
}
