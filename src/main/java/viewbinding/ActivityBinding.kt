package viewbinding

import android.app.Activity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/** The activity's view binding, bound on first use from the activity's content. */
fun <T : ViewBinding> activityBinding(bind: (Activity) -> ViewBinding): ReadOnlyProperty<Activity, T> {
    var binding: T? = null
    return ReadOnlyProperty { activity, _ ->
        @Suppress("UNCHECKED_CAST")
        binding ?: (bind(activity) as T).also { binding = it }
    }
}
