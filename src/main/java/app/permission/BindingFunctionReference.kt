package app.permission

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1, with viewProvider as the bound receiver. The name and JVM signature identify
 * ActivityViewBinder.bind for reflection and equality.
 */
class BindingFunctionReference(viewProvider: Any?) :
    FunctionReferenceImpl(
        1,
        viewProvider,
        ActivityViewBinder::class.java,
        "bind",
        "bind(Landroid/app/Activity;)Landroidx/viewbinding/ViewBinding;",
        0
    ),
    (Activity) -> ViewBinding {

    /**
     * The receiver must be an ActivityViewBinder, or the cast throws ClassCastException.
     */
    override fun invoke(p0: Activity): ViewBinding = (receiver as ActivityViewBinder).bind(p0)
}
