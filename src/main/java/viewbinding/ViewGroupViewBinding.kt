package viewbinding

import android.view.ViewGroup
import kotlin.properties.ReadOnlyProperty

/**
 * A custom view's binding, made by viewBinder from the view on the first read (after the view has
 * inflated its layout into itself) and kept for the view's life.
 */
fun <T> ViewGroup.viewBinding(viewBinder: (ViewGroup) -> T): ReadOnlyProperty<ViewGroup, T> {
    var binding: T? = null
    return ReadOnlyProperty { thisRef, _ ->
        binding ?: viewBinder(thisRef).also { binding = it }
    }
}

/** A list item's binding, made by viewBinder from the holder on the first read and kept with the holder. */
fun <T> androidx.recyclerview.widget.RecyclerView.ViewHolder.viewBinding(
    viewBinder: (androidx.recyclerview.widget.RecyclerView.ViewHolder) -> T
): ReadOnlyProperty<androidx.recyclerview.widget.RecyclerView.ViewHolder, T> {
    var binding: T? = null
    return ReadOnlyProperty { thisRef, _ ->
        binding ?: viewBinder(thisRef).also { binding = it }
    }
}

/** A custom view's binding of [view], made by viewBinder on the first read and kept for the view's life. */
fun <T> viewBinding(view: ViewGroup, viewBinder: ViewGroup.() -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { view.viewBinder() }
