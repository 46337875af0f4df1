package app.barcode.screen

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder
import kotlin.jvm.internal.FunctionReferenceImpl

class ActivityBindingFunction(
    viewBinder: ActivityViewBinder<*>
) : (Activity) -> ViewBinding,
    FunctionReferenceImpl(1, viewBinder, ActivityViewBinder::class.java, "bind", "bind(Landroid/app/Activity;)Landroidx/viewbinding/ViewBinding;", 0) {
    /**
     * Calls bind on the viewBinder held as this reference's receiver, once per call.
     */
    override fun invoke(activity: Activity): ViewBinding {
        return (receiver as ActivityViewBinder<*>).bind(activity)
    }
}
