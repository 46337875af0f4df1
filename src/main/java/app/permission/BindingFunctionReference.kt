package app.permission

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder

/**
 * ActivityViewBinder.bind as a function, with the binder as the bound receiver.
 */
class BindingFunctionReference(private val receiver: Any?) :
    (Activity) -> ViewBinding {

    /**
     * The receiver must be an ActivityViewBinder, or the cast throws ClassCastException.
     */
    override fun invoke(p0: Activity): ViewBinding = (receiver as ActivityViewBinder<*>).bind(p0)
}
