package app.scanner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.ComponentActivity

// Resolves the binding root: the first child of the content view when id is -1, else the view with that id
class ContentViewFinder(
    private val id: Int,
    private val holder: ComponentActivity
) : Function1<Activity, View?> {
    override operator fun invoke(activity: Activity): View {
        // requireViewById throws rather than returning null, so a missing view fails here.
        val view: View = if (id == -1) {
            // With id -1 the lookup runs on holder, not on the activity argument.
            val androidContentView = ActivityCompat.requireViewById<View>(holder, android.R.id.content)
            val container = androidContentView as ViewGroup
            container.getChildAt(0)
        } else {
            ActivityCompat.requireViewById<View>(activity, id)
        }
        return view
    }
}
