/*
 * Looks up a view by id in the given activity on every invocation, and throws when no view has
 * that id.
 */
package app.dialog

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat

class ActivityViewLookupExtra(
    val activity: Activity,
    val viewId: Int,
) : () -> View {
    override fun invoke(): View {
        val view: View = ActivityCompat.requireViewById(activity, viewId)
        return view
    }
}
