package viewbinding

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * An activity's binding, made by viewBinder on the first read after setContentView and kept until
 * the activity is destroyed. Reading it before setContentView fails in viewBinder.
 */
fun <A : ComponentActivity, T : ViewBinding> A.viewBinding(viewBinder: (Activity) -> ViewBinding): ReadOnlyProperty<A, T> {
    var binding: T? = null
    return ReadOnlyProperty { thisRef, _ ->
        @Suppress("UNCHECKED_CAST")
        binding ?: (viewBinder(thisRef) as T).also { binding = it }
    }
}
