package delegate

import androidx.lifecycle.LifecycleOwner
import app.coroutine.SuspendTransform
import extensions.observeLifecycle
import looper.MainThread
import reflect.KProperty
import viewbinding.ViewBinding

abstract class ViewBindingProperty(
    val viewBinder: (Any) -> ViewBinding,
) : SuspendTransform<Any, ViewBinding> {

    var binding: ViewBinding? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): ViewBinding {
        // The binding is cached without synchronization, so reads are limited to the main thread;
        // other threads get IllegalStateException.
        if (MainThread.mainThread !== Thread.currentThread()) {
            throw IllegalStateException("Expected to be called on the main thread but was ${
                Thread.currentThread().name
            }")
        }
        // The binding is created on first read and reused until the lifecycle callback clears it.
        return this.binding ?: run {
            val owner: LifecycleOwner? = getLifecycleOwner(thisRef)
            // Without an owner, the cached binding is never cleared.
            if (owner != null) {
                // Drops the cached binding when the owner's lifecycle signals it
                observeLifecycle(owner.lifecycle, CompositeLambda(this, 0))
            }
            viewBinder(thisRef).also { b ->
                this.binding = b
            }
        }
    }

    abstract fun getLifecycleOwner(thisRef: Any): LifecycleOwner?
}
