/*
 * Adapts an ActivityViewBinder into a function from an activity to its view binding, binding again
 * on each call.
 */
package app.purchase

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder

class ViewBindingFunction(private val binder: ActivityViewBinder<*>) : (Activity) -> ViewBinding {
    override fun invoke(activity: Activity): ViewBinding {
        return binder.bind(activity)
    }
}
