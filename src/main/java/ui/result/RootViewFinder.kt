/*
 * Resolves the view to bind. With NO_ID it takes the first child of the host's content frame;
 * otherwise it looks up viewId in the given activity.
 */
package ui.result

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.ComponentActivity

class RootViewFinder(
    private val viewId: Int,
    private val host: ComponentActivity
) : (Activity) -> View {

    override fun invoke(activity: Activity): View {
        return if (viewId == View.NO_ID) {
            // This branch reads from host, not from the activity argument, and throws if the
            // content view is missing.
            val contentView = ActivityCompat.requireViewById<View>(host, android.R.id.content) as ViewGroup
            contentView.getChildAt(0)
        } else {
            ActivityCompat.requireViewById(activity, viewId)
        }
    }
}
