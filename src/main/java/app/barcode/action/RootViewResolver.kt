/*
 * With viewId -1, returns the first child of the ViewGroup that b2.d_2.a gives for owner and
 * android.R.id.content. Otherwise returns b2.d_2.a's result for the activity and viewId.
 */
package app.barcode.action

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class RootViewResolver(
    private val viewId: Int,
    private val owner: b2.j
) : (Activity) -> View {

    override fun invoke(activity: Activity): View = if (viewId == -1) {
        val contentView = b2.d_2.a(owner, android.R.id.content) as ViewGroup
        contentView.getChildAt(0)
    } else {
        b2.d_2.a(activity, viewId)
    }
}
