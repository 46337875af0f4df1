/*
 * Routes a CompoundButton check change to its owner: selector 0 hands the new state to a
 * ToggleViewFactory's onToggle, and any other selector forwards the view as a click. The button
 * argument is not read.
 */
package app.ui.settings

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.drawer2.ClickTarget

class CheckedChangeListener(
    val view: View,
    val owner: Any,
    val selector: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (selector) {
            0 -> {
                val sw = view as SwitchCompat
                // Changes made while the switch is disabled are dropped, as they are between
                // creation and the first isToggleChecked assignment. A view or owner of the wrong
                // type throws ClassCastException at these casts.
                if (sw.isEnabled) {
                    (owner as ToggleViewFactory).onToggle?.invoke(checked)
                }
            }
            else -> {
                val target = view as ClickTarget
                (owner as View.OnClickListener).onClick(target)
            }
        }
    }
}
