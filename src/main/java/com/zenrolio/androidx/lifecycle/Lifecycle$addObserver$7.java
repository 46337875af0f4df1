/*
 * Turns six per-event callbacks into one DefaultLifecycleObserver. Each lifecycle callback hands
 * the owner to the function for that event. Nothing here removes the observer, so it runs the
 * matching function every time one of the six events occurs, for as long as it stays registered.
 */
package com.zenrolio.androidx.lifecycle;

import app.cache.Intrinsics;

import functions.Function1;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class Lifecycle$addObserver$7 implements DefaultLifecycleObserver {
    /**
     * There is one function per event and none is null-checked. A null function makes its callback
     * throw NullPointerException when that event arrives.
     */
    public final Function1 $onCreateAction;
    public final Function1 $onDestroyAction;
    public final Function1 $onPauseAction;
    public final Function1 $onResumeAction;
    public final Function1 $onStartAction;
    public final Function1 $onStopAction;

    public Lifecycle$addObserver$7(Function1 onCreateAction, Function1 onStartAction, Function1 onResumeAction, Function1 onPauseAction, Function1 onStopAction, Function1 onDestroyAction) {
        this.$onCreateAction = onCreateAction;
        this.$onStartAction = onStartAction;
        this.$onResumeAction = onResumeAction;
        this.$onPauseAction = onPauseAction;
        this.$onStopAction = onStopAction;
        this.$onDestroyAction = onDestroyAction;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner owner) {
        // Only onResume, onStart and onCreate check that the owner is non-null before forwarding
        // it. onDestroy, onStop and onPause pass it through as received.
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.$onResumeAction.invoke(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.$onStartAction.invoke(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        this.$onDestroyAction.invoke(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        this.$onStopAction.invoke(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
        this.$onPauseAction.invoke(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.$onCreateAction.invoke(owner);
    }
}
