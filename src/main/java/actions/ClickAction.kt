package actions

import android.view.View

/** A click put off until later (a dialog's confirm): [kind] 2 passes the click on to [listener] for [view]. */
class ClickAction(private val kind: Int, private val listener: View.OnClickListener, private val view: View) : () -> Unit {
    override fun invoke() = listener.onClick(view)
}
