/*
 * Runs a single action on the destroy event; the other five callbacks only check that owner is not
 * null. The observer does not remove itself, so the action fires every time this observer receives
 * a destroy event.
 */
package com.zenrolio.android.ktx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleExt$doOnDestroy$$inlined$addObserver$default$1 implements DefaultLifecycleObserver {
    /**
     * A raw Function1 with no type arguments, so nothing ties the argument type at compile time;
     * the invoke result is ignored.
     */
    public final Function1 onDestroyAction;

    public LifecycleExt$doOnDestroy$$inlined$addObserver$default$1(Function1 action) {
        this.onDestroyAction = action;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Runs after the owner check, so the action never receives a null owner.
        this.onDestroyAction.invoke(owner);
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
