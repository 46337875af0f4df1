/*
 * Read-only Kotlin property delegate shape: getValue(receiver, property) returns the value.
 */
package app.coroutine;

import kotlin.reflect.KProperty;

public interface SuspendTransform<R, T> {
    T getValue(R receiver, KProperty<?> delegateKProperty);
}
