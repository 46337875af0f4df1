/*
 * Looks up a view as a function of an activity. With viewId -1, it returns the first child of the
 * owner's content frame. Otherwise it returns the view with that id in the passed activity and
 * throws if no such view exists.
 */
package feedback

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat

class ViewFinder(
    private val viewId: Int,
    private val owner: Activity
) : (Activity) -> View {
    override fun invoke(activity: Activity): View {
        return if (this.viewId == -1) {
            val childAt: View = (ActivityCompat.requireViewById<View>(this.owner, android.R.id.content) as ViewGroup).getChildAt(0)
            childAt
        } else {
            ActivityCompat.requireViewById(activity, this.viewId)
        }
    }
}
