/*
 * Runs a single action on the create event; the other five callbacks do nothing beyond the null
 * check on owner. The registry brings a newly added observer up to the current state, so adding
 * this to an owner already past create still triggers the action once.
 */
package com.zenrolio.android.ktx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleExt$doOnCreate$$inlined$addObserver$default$1 implements DefaultLifecycleObserver {
    /**
     * A raw Function1; its return value is dropped when invoked.
     */
    public final Function1 onCreateAction;

    public LifecycleExt$doOnCreate$$inlined$addObserver$default$1(Function1 action) {
        this.onCreateAction = action;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.onCreateAction.invoke(owner);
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
    }
}
