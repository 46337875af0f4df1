/*
 * Looks up the activity's view by viewId on each call and casts it unchecked to T; requireViewById
 * throws when the ID is missing.
 */
package app.themes

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat as ViewUtils2

class ActivityViewProvider<T : View>(
    val activity: Activity,
    @IdRes val viewId: Int
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = ViewUtils2.requireViewById<View>(activity, viewId) as T
}
