package app.viewbinding3

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Creates [ViewBinding] instances that may be used in [Fragment]s.
 */
class FragmentViewBindingInflater(
    val viewBindingClass: Class<ViewBinding>
) {
    /**
     * The reflective lookup runs once, on the first bind. The binding class must expose a
     * public bind(View).
     */
    private val bindingMethod by lazy {
        viewBindingClass.getMethod(
            "bind", View::class.java
        )
    }

    /**
     * Binds the fragment's existing view rather than inflating a new one. requireView throws
     * IllegalStateException when the fragment has no view.
     */
    fun bind(fragment: Fragment): ViewBinding {
        // The null receiver works because bind is static.
        return bindingMethod.invoke(null, fragment.requireView()) as ViewBinding
    }
}
