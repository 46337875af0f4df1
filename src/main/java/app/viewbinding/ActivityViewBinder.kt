package app.viewbinding

import android.app.Activity
import android.view.View
import app.binding.ViewBinding

class ActivityViewBinder(
    private val viewBindingClass: Class<ViewBinding>,
    private val viewProvider: (Activity) -> View
) {
    /**
     * The reflective lookup runs once, on the first inflateBinding call; a missing bind(View)
     * throws there.
     */
    private val bindMethod = lazy {
        viewBindingClass.getMethod("bind", View::class.java)
    }

    fun inflateBinding(activity: Activity): ViewBinding {
        val view = viewProvider(activity)
        // bind is static, so the receiver is null.
        return bindMethod.value.invoke(null, view) as ViewBinding
    }
}
