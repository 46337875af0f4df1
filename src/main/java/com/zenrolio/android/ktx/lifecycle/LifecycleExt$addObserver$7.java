/*
 * Adapts six separate callbacks into one DefaultLifecycleObserver, so each lifecycle callback
 * passes its owner to the matching function. The observer stays registered and holds no state
 * beyond the six functions fixed at construction. As a result, every repeat of an event, such as
 * each resume after a pause, calls its function again.
 */
package com.zenrolio.android.ktx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleExt$addObserver$7 implements DefaultLifecycleObserver {
    /**
     * The fields are final and set once; the callback methods only read them.
     */
    public final Function1<LifecycleOwner, Unit> onCreateHandler;
    public final Function1<LifecycleOwner, Unit> onDestroyHandler;
    public final Function1<LifecycleOwner, Unit> onPauseHandler;
    public final Function1<LifecycleOwner, Unit> onResumeHandler;
    public final Function1<LifecycleOwner, Unit> onStartHandler;
    public final Function1<LifecycleOwner, Unit> onStopHandler;

    public LifecycleExt$addObserver$7(Function1<? super LifecycleOwner, Unit> onCreate, Function1<? super LifecycleOwner, Unit> onStart, Function1<? super LifecycleOwner, Unit> onResume, Function1<? super LifecycleOwner, Unit> onPause, Function1<? super LifecycleOwner, Unit> onStop, Function1<? super LifecycleOwner, Unit> onDestroy) {
        // The cast drops the wildcard so invoke can be called with a LifecycleOwner; generics are
        // erased, so the cast does no work at runtime.
        this.onCreateHandler = (Function1<LifecycleOwner, Unit>) onCreate;
        this.onStartHandler = (Function1<LifecycleOwner, Unit>) onStart;
        this.onResumeHandler = (Function1<LifecycleOwner, Unit>) onResume;
        this.onPauseHandler = (Function1<LifecycleOwner, Unit>) onPause;
        this.onStopHandler = (Function1<LifecycleOwner, Unit>) onStop;
        this.onDestroyHandler = (Function1<LifecycleOwner, Unit>) onDestroy;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Checks owner before forwarding, so a null owner throws here and the handler never
        // receives it; the other five callbacks follow the same pattern.
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.onCreateHandler.invoke(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.onDestroyHandler.invoke(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.onPauseHandler.invoke(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.onResumeHandler.invoke(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.onStartHandler.invoke(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.onStopHandler.invoke(owner);
    }
}
