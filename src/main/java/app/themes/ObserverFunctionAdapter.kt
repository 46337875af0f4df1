/*
 * Wraps a LifecycleObserverAction as a LiveData Observer, forwarding each changed value to it.
 * Equality and hashing follow the wrapped function, so two adapters around equal functions count
 * as the same observer.
 */
package app.themes

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    val function: LifecycleObserverAction
) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            function.equals(other.functionDelegate)
    }
    override fun hashCode(): Int = function.hashCode()
}
