/*
 * Holds six optional per-event callbacks in an observer that runs at most one of them. The first
 * event whose callback is non-null unregisters the observer from the captured Lifecycle and then
 * runs that callback with the owner. Events with a null callback are ignored and leave the
 * observer registered, so it keeps waiting. Removal goes through the Lifecycle passed to the
 * constructor, so that must be the Lifecycle the observer was added to.
 */
package com.zenrolio.androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class Lifecycle$addOneshotObserver$1 implements DefaultLifecycleObserver {
    public final Function1 $onCreateAction;
    public final Function1 $onDestroyAction;
    public final Function1 $onPauseAction;
    public final Function1 $onResumeAction;
    public final Function1 $onStartAction;
    public final Function1 $onStopAction;
    /**
     * Every callback that fires calls removeObserver on this Lifecycle.
     */
    public final Lifecycle $this_addOneshotObserver;

    public Lifecycle$addOneshotObserver$1(Lifecycle lifecycle, Function1 onCreateAction, Function1 onStartAction, Function1 onResumeAction, Function1 onPauseAction, Function1 onStopAction, Function1 onDestroyAction) {
        this.$onCreateAction = onCreateAction;
        this.$this_addOneshotObserver = lifecycle;
        this.$onStartAction = onStartAction;
        this.$onResumeAction = onResumeAction;
        this.$onPauseAction = onPauseAction;
        this.$onStopAction = onStopAction;
        this.$onDestroyAction = onDestroyAction;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Function1 action = this.$onCreateAction;
        // A null action means this event is not wanted, so the observer stays registered for the
        // later events.
        if (action != null) {
            // Removing before invoking means the observer is already unregistered while the action
            // runs. Lifecycle changes caused by the action therefore do not reach it and cannot
            // trigger a second action.
            this.$this_addOneshotObserver.removeObserver(this);
            action.invoke(owner);
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Function1 action = this.$onStartAction;
        if (action != null) {
            this.$this_addOneshotObserver.removeObserver(this);
            action.invoke(owner);
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Function1 action = this.$onResumeAction;
        if (action != null) {
            this.$this_addOneshotObserver.removeObserver(this);
            action.invoke(owner);
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
        // Like onStop and onDestroy, this skips the owner null check that the first three
        // callbacks perform, but it otherwise follows the same remove-then-invoke order.
        Function1 action = this.$onPauseAction;
        if (action != null) {
            this.$this_addOneshotObserver.removeObserver(this);
            action.invoke(owner);
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        Function1 action = this.$onStopAction;
        if (action != null) {
            this.$this_addOneshotObserver.removeObserver(this);
            action.invoke(owner);
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        Function1 action = this.$onDestroyAction;
        if (action != null) {
            this.$this_addOneshotObserver.removeObserver(this);
            action.invoke(owner);
        }
    }
}
