/*
 * Finds a view in an activity: the view with the given id, or, when the id is -1, the first child
 * of the host's content view.
 */
package app.purchase

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.ComponentActivity

class ActivityViewFinder(
    private val viewId: Int,
    private val host: ComponentActivity
) : (Activity) -> View {
    override fun invoke(activity: Activity): View {
        // The -1 branch reads from host, not from the activity passed in.
        return if (viewId == -1) {
            (ActivityCompat.requireViewById<View>(host, android.R.id.content) as ViewGroup).getChildAt(0)
        } else {
            ActivityCompat.requireViewById(activity, viewId)
        }
    }
}
