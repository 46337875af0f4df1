package app.dialog

import android.app.Activity
import android.view.View

class ActivityViewLookupExtra(
    val activity: Activity,
    val viewId: Int,
) : () -> View {
    /**
     * Looks up viewId on the activity every call, with no caching.
     */
    override fun invoke(): View {
        val view: View = b2.d_2.a(activity, viewId)
        return view
    }
}
