/*
 * Runs one action on the stop event while the other callbacks only verify that owner is not null.
 * The observer remains registered afterwards, so a stop, start, stop sequence invokes the action
 * twice.
 */
package com.zenrolio.android.ktx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleExt$doOnStop$$inlined$addObserver$default$1 implements DefaultLifecycleObserver {
    /**
     * A raw Function1 written once in the constructor; onStop is its only reader and ignores what
     * invoke returns.
     */
    public final Function1 onStopAction;

    public LifecycleExt$doOnStop$$inlined$addObserver$default$1(Function1 action) {
        this.onStopAction = action;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Called after the null check, so the action always receives a non-null owner.
        this.onStopAction.invoke(owner);
    }
}
