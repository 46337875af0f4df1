package app.permission

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import android.app.Activity as ActivityHolder

class ViewByIdProvider(
    private val viewId: Int,
    private val viewProvider: ActivityHolder
) : (Activity) -> View {
    /**
     * -1 means no id was given. requireViewById throws IllegalArgumentException when no view has
     * the requested id.
     */
    override fun invoke(activity: Activity): View = if (viewId == -1) {
        // No id given: use the first child of the content view as the root
        val rootView = ActivityCompat.requireViewById<View>(activity, android.R.id.content)
        (rootView as ViewGroup).getChildAt(0)
    } else {
        ActivityCompat.requireViewById<View>(activity, viewId)
    }
}
