/*
 * Exposes an ActivityViewBinder as an (Activity) -> ViewBinding function; every invoke delegates
 * straight to binder.bind.
 */
package ui.result

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder

class ActivityBindingFunction(
    private val binder: ActivityViewBinder
) : (Activity) -> ViewBinding {

    override fun invoke(activity: Activity): ViewBinding {
        return binder.bind(activity)
    }
}
