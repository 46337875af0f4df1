/*
 * Adapts an ActivityViewBinder into a plain Activity-to-ViewBinding function by delegating to
 * bind.
 */
package app.scanner

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder

class ActivityBinderReference(
    private val receiver: ActivityViewBinder
) : Function1<Activity, ViewBinding> {
    override fun invoke(p1: Activity): ViewBinding {
        return receiver.bind(p1)
    }
}
