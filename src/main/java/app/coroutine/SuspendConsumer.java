/*
 * Adds setValue to SuspendTransform, giving the read-write property delegate shape.
 */
package app.coroutine;

import kotlin.reflect.KProperty;

public interface SuspendConsumer extends SuspendTransform {
    void setValue(KProperty delegateKProperty, Object thisRef, Object value);
}
