/*
 * Wraps an ActivityViewBinder as a function that binds the given activity and returns its
 * ViewBinding.
 */
package app.barcode.screen

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder

class ActivityBindingFunction(
    private val receiver: ActivityViewBinder<*>
) : (Activity) -> ViewBinding {
    override fun invoke(activity: Activity): ViewBinding {
        return receiver.bind(activity)
    }
}
