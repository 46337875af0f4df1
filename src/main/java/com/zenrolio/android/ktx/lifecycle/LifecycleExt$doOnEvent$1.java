/*
 * Forwards each lifecycle event to one two-argument action, passing both the owner that raised it
 * and the event. A single function can then branch on the event instead of overriding separate
 * callbacks.
 */
package com.zenrolio.android.ktx.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleExt$doOnEvent$1 implements LifecycleEventObserver {
    public final Function2<LifecycleOwner, Lifecycle.Event, Unit> $eventAction;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Both arguments are checked before the action runs, so neither reaches it as null.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        this.$eventAction.invoke(source, event);
    }

    public LifecycleExt$doOnEvent$1(Function2<? super LifecycleOwner, ? super Lifecycle.Event, Unit> eventAction) {
        this.$eventAction = (Function2<LifecycleOwner, Lifecycle.Event, Unit>) eventAction;
    }
}
