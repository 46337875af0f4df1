/*
 * Runs a single action on each pause event; the other five callbacks do nothing beyond the owner
 * null check. Nothing unregisters the observer, so an owner that pauses three times calls the
 * action three times; stopping the repeats means removing the observer from its lifecycle.
 */
package com.zenrolio.android.ktx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleExt$doOnPause$$inlined$addObserver$default$1 implements DefaultLifecycleObserver {
    /**
     * Stored raw and set once; the action's result is discarded.
     */
    public final Function1 onPauseAction;

    public LifecycleExt$doOnPause$$inlined$addObserver$default$1(Function1 action) {
        this.onPauseAction = action;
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
        // Reached only after owner passes the null check.
        this.onPauseAction.invoke(owner);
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
    }
}
