package app.coroutine;

import reflection.KProperty;

/**
 * Adds writes. The argument order is property, then receiver, then value.
 */
public interface SuspendConsumer extends SuspendTransform {
    void setValue(KProperty delegateKProperty, Object thisRef, Object value);
}
