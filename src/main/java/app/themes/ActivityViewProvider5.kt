/*
 * Returns the activity's view for viewId on each call, throwing when the activity has no such
 * view.
 */
package app.themes

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat as ViewUtils2

class ActivityViewProvider5(
    val activity: Activity,
    @IdRes val viewId: Int
) : () -> View {
    override fun invoke(): View = ViewUtils2.requireViewById(activity, viewId)
}
