/*
 * Creates a view binding lazily on the first property read and caches it. When a lifecycle owner
 * is available, a CompositeLambda observer with id 0 clears the cache so that the next read
 * rebuilds it.
 */
package delegate

import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import extensions.observeLifecycle
import looper.MainThread
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

abstract class ViewBindingProperty<in R : Any, out T : ViewBinding>(
    val viewBinder: (R) -> T,
) : ReadOnlyProperty<R, T> {

    var binding: ViewBinding? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        // Reads are allowed only on the main thread; any other thread gets an
        // IllegalStateException naming that thread.
        if (MainThread.mainThread !== Thread.currentThread()) {
            throw IllegalStateException("Expected to be called on the main thread but was ${
                Thread.currentThread().name
            }")
        }
        @Suppress("UNCHECKED_CAST")
        return this.binding as T? ?: run {
            val owner: LifecycleOwner? = getLifecycleOwner(thisRef)
            if (owner != null) {
                // Drops the cached binding when the owner's lifecycle signals it
                observeLifecycle(owner.lifecycle, CompositeLambda(this, 0))
            }
            viewBinder(thisRef).also { b ->
                this.binding = b
            }
        }
    }

    /**
     * Returning null skips lifecycle observation, so the binding stays cached indefinitely.
     */
    abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner?
}
