package app.dialog

import android.app.Activity
import android.view.View

class ActivityViewLookup(
    val activity: Activity,
    val viewId: Int,
) : () -> View {
    /**
     * Resolves viewId on the activity each call; nothing is cached.
     */
    override fun invoke(): View {
        val view: View = b2.d_2.a(activity, viewId)
        return view
    }
}
