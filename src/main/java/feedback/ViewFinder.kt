package feedback

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import b2.d_2
import b2.j

class ViewFinder(
    private val viewId: Int,
    private val owner: j
) : (Activity) -> View {
    override fun invoke(activity: Activity): View {
        // A viewId of -1 returns the first child of the content view instead of looking up an id.
        return if (this.viewId == -1) {
            val childAt: View = (d_2.a(this.owner, android.R.id.content) as ViewGroup).getChildAt(0)
            childAt
        } else {
            d_2.a(activity, this.viewId)
        }
    }
}
