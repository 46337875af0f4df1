/*
 * Adapts a RecyclerView AdapterDataObserver to six Kotlin function objects, so list change events
 * reach whoever supplied them without subclassing. Each override forwards its positions to exactly
 * one stored callback. Only the payload variant of a range change checks for null, falling back to
 * the plain range callback, so every other callback must be non-null or its event throws
 * NullPointerException.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListObserverCallbacks extends AdapterDataObserver {

    public final Function0 changedCallback;
    public final Function2 rangeChangedCallback;
    /**
     * May be null; when it is, payload change events lose their payload and go to
     * rangeChangedCallback instead.
     */
    public final Function3 rangeChangedPayloadCallback;
    public final Function2 rangeInsertedCallback;
    public final Function2 rangeRemovedCallback;
    public final Function3 rangeMovedCallback;

    /**
     * Stores the callbacks as given, with no null checks; the fields are final, so they cannot be
     * replaced later.
     */
    public ListObserverCallbacks(Function0 changedCallback,
            Function2 rangeChangedCallback,
            Function3 rangeChangedPayloadCallback,
            Function2 rangeInsertedCallback,
            Function2 rangeRemovedCallback,
            Function3 rangeMovedCallback) {
        this.changedCallback = changedCallback;
        this.rangeChangedCallback = rangeChangedCallback;
        this.rangeChangedPayloadCallback = rangeChangedPayloadCallback;
        this.rangeInsertedCallback = rangeInsertedCallback;
        this.rangeRemovedCallback = rangeRemovedCallback;
        this.rangeMovedCallback = rangeMovedCallback;
    }

    @Override // AdapterObserver
    public final void onChanged() {
        changedCallback.invoke();
    }

    @Override // AdapterObserver
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        rangeChangedCallback.invoke(positionStart, itemCount);
    }

    @Override // AdapterObserver
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        Function3 cb = rangeChangedPayloadCallback;
        if (cb != null) {
            cb.invoke(positionStart, itemCount, payload);
        } else {
            rangeChangedCallback.invoke(positionStart, itemCount);
        }
    }

    @Override // AdapterObserver
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        rangeInsertedCallback.invoke(positionStart, itemCount);
    }

    @Override // AdapterObserver
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // the move is always reported as a single item
        int n = 1;
        // Example: moving 3 items from position 0 to 5 still invokes the callback with (0, 5, 1).
        rangeMovedCallback.invoke(fromPosition, toPosition, n);
    }

    @Override // AdapterObserver
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        rangeRemovedCallback.invoke(positionStart, itemCount);
    }
}
