/*
 * Wraps up to six optional callbacks in a lifecycle observer that fires at most one of them. Each
 * event callback reads its own handler. A null handler means the event is skipped and the observer
 * stays registered, while a non-null one first unregisters the observer from the stored lifecycle
 * and then runs. Example: with only onResume given, a new owner's onCreate and onStart pass
 * through untouched, onResume removes the observer and runs, and later pauses or stops never reach
 * it.
 */
package com.zenrolio.android.ktx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/* Detaches itself from the lifecycle on the first event that has a handler, then runs that handler. */
public final class LifecycleExt$addOneshotObserver$1 implements DefaultLifecycleObserver {
    /**
     * The lifecycle the observer removes itself from; it must be the one the observer was added
     * to, or the removal does not detach it.
     */
    public final Lifecycle $lifecycle;
    public final Function1<LifecycleOwner, Unit> onCreateHandler;
    public final Function1<LifecycleOwner, Unit> onDestroyHandler;
    public final Function1<LifecycleOwner, Unit> onPauseHandler;
    public final Function1<LifecycleOwner, Unit> onResumeHandler;
    public final Function1<LifecycleOwner, Unit> onStartHandler;
    public final Function1<LifecycleOwner, Unit> onStopHandler;

    /**
     * Takes onCreate before the lifecycle and the other five handlers after it, so positional
     * callers must follow this order; any handler may be null.
     */
    public LifecycleExt$addOneshotObserver$1(Function1<? super LifecycleOwner, Unit> onCreate, Lifecycle lifecycle, Function1<? super LifecycleOwner, Unit> onStart, Function1<? super LifecycleOwner, Unit> onResume, Function1<? super LifecycleOwner, Unit> onPause, Function1<? super LifecycleOwner, Unit> onStop, Function1<? super LifecycleOwner, Unit> onDestroy) {
        this.onCreateHandler = (Function1<LifecycleOwner, Unit>) onCreate;
        this.$lifecycle = lifecycle;
        this.onStartHandler = (Function1<LifecycleOwner, Unit>) onStart;
        this.onResumeHandler = (Function1<LifecycleOwner, Unit>) onResume;
        this.onPauseHandler = (Function1<LifecycleOwner, Unit>) onPause;
        this.onStopHandler = (Function1<LifecycleOwner, Unit>) onStop;
        this.onDestroyHandler = (Function1<LifecycleOwner, Unit>) onDestroy;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Function1<LifecycleOwner, Unit> handler = this.onCreateHandler;
        if (handler != null) {
            // Removing before invoking means the observer is already detached if the handler
            // throws or drives the owner through more events, so no second handler runs.
            this.$lifecycle.removeObserver(this);
            handler.invoke(owner);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Function1<LifecycleOwner, Unit> handler = this.onDestroyHandler;
        if (handler != null) {
            this.$lifecycle.removeObserver(this);
            handler.invoke(owner);
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Function1<LifecycleOwner, Unit> handler = this.onPauseHandler;
        if (handler != null) {
            this.$lifecycle.removeObserver(this);
            handler.invoke(owner);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Function1<LifecycleOwner, Unit> handler = this.onResumeHandler;
        if (handler != null) {
            this.$lifecycle.removeObserver(this);
            handler.invoke(owner);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Function1<LifecycleOwner, Unit> handler = this.onStartHandler;
        if (handler != null) {
            this.$lifecycle.removeObserver(this);
            handler.invoke(owner);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Function1<LifecycleOwner, Unit> handler = this.onStopHandler;
        if (handler != null) {
            this.$lifecycle.removeObserver(this);
            handler.invoke(owner);
        }
    }
}
