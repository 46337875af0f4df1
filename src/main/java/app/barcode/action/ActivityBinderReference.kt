/*
 * Wraps an ActivityViewBinder as a function from an Activity to its ViewBinding, passing each call
 * to bind.
 */
package app.barcode.action

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder

class ActivityBinderReference(
    private val receiver: ActivityViewBinder
) : (Activity) -> ViewBinding {

    override fun invoke(activity: Activity): ViewBinding = receiver.bind(activity)
}
