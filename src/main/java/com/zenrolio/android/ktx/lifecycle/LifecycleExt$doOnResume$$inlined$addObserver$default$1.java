/*
 * Runs a single action on the resume event and ignores the other callbacks except for checking
 * owner. A newly added observer is moved up to the current state. Adding it to an owner that is
 * already resumed therefore runs the action right away, and each later resume runs it again.
 */
package com.zenrolio.android.ktx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleExt$doOnResume$$inlined$addObserver$default$1 implements DefaultLifecycleObserver {
    /**
     * A raw Function1, assigned once in the constructor; the return value of invoke is dropped.
     */
    public final Function1 onResumeAction;

    public LifecycleExt$doOnResume$$inlined$addObserver$default$1(Function1 action) {
        this.onResumeAction = action;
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
        this.onResumeAction.invoke(owner);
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
