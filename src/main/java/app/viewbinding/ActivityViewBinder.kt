package app.viewbinding

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

class ActivityViewBinder<T : ViewBinding>(
    private val viewBindingClass: Class<T>,
    private val viewProvider: (Activity) -> View
) {
    /**
     * The reflective lookup runs once, on the first bind call; a missing bind(View)
     * throws there.
     */
    private val bindMethod = lazy {
        viewBindingClass.getMethod("bind", View::class.java)
    }

    fun bind(activity: Activity): ViewBinding {
        val view = viewProvider(activity)
        // bind is static, so the receiver is null.
        return bindMethod.value.invoke(null, view) as ViewBinding
    }
}
