/*
 * Runs one action on the start event; the other five callbacks do nothing beyond the owner null
 * check. The observer stays registered, so the action repeats on every start, for example each
 * time the owner goes from stopped back to started.
 */
package com.zenrolio.android.ktx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleExt$doOnStart$$inlined$addObserver$default$1 implements DefaultLifecycleObserver {
    /**
     * A raw Function1 set once by the constructor and read only by onStart.
     */
    public final Function1 onStartAction;

    public LifecycleExt$doOnStart$$inlined$addObserver$default$1(Function1 action) {
        this.onStartAction = action;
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
        // The owner passed here has already been checked as non-null.
        this.onStartAction.invoke(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }
}
