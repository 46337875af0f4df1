/*
 * Wraps an ActivityViewBinder as a function from Activity to ViewBinding, passing each call
 * straight to the binder's bind.
 */
package feedback

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder

class BindActivityFunction(
    private val binder: ActivityViewBinder<*>
) : Function1<Activity, ViewBinding> {
    override fun invoke(activity: Activity): ViewBinding {
        return this.binder.bind(activity)
    }
}
