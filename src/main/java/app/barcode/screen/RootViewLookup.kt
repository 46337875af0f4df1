/*
 * Resolves a view for an activity, either by looking up a given id or, for the -1 sentinel, by
 * taking the first child of the host's content container.
 */
package app.barcode.screen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.app.Activity as ActivityHolder
import androidx.core.app.ActivityCompat as ViewUtils2

class RootViewLookup(
    private val viewId: Int,
    private val host: ActivityHolder
) : (Activity) -> View {
    override fun invoke(activity: Activity): View {
        // -1 selects the first child of the host's content view
        return if (viewId == -1) {
            // This path reads the host captured at construction and ignores the activity argument;
            // requireViewById on both paths throws when the id is not found.
            ViewUtils2.requireViewById<View>(host, android.R.id.content)
                .let { container ->
                    (container as ViewGroup).getChildAt(0)
                }
        } else {
            ViewUtils2.requireViewById<View>(activity, viewId)
        }
    }
}
