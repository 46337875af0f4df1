/*
 * Declares a LifecycleEventObserver type; its onStateChanged receives the owner that changed and
 * the event, and the type holds no fields.
 */
package com.zenrolio.androidx.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class Lifecycle$doOnEventOnce$observer$1 implements LifecycleEventObserver {
    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        throw null;
    }
}
