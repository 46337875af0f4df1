/*
 * Record tied to a LogoItem owner that holds a block, three InsetsCallback values, two further
 * objects, a mutable result and a slot index. cancel releases whatever result holds at the moment
 * it is called.
 */
package coroutine;

import concurrent.CancellableSegment;

import functions.InsetsCallback;

import org.jetbrains.annotations.NotNull;

import runtime.Disposable;

public final class ContinuationHandle {
    public final Object block;
    public int index;
    public final LogoItem owner;
    public Object result;
    public final InsetsCallback transform;
    public final InsetsCallback value;
    public final Object extra;
    public final Object onCancel;
    public final InsetsCallback callback;

    /**
     * Chooses by the runtime type of result: a CancellableSegment has the slot at index cancelled
     * under the owner's context and nothing more happens; a Disposable is disposed; anything else,
     * null included, is left alone.
     */
    public final void cancel() {
        Disposable disposable;
        Object obj = this.result;
        if (obj instanceof CancellableSegment) {
            ((CancellableSegment) obj).cancelAt(this.owner.context, this.index);
            return;
        }
        if (obj instanceof Disposable) {
            disposable = (Disposable) obj;
        } else {
            disposable = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public ContinuationHandle(@NotNull LogoItem logoItem, @NotNull Object block, @NotNull InsetsCallback transform,
            InsetsCallback value, @NotNull Object extra, Object onCancel, InsetsCallback callback) {
        this.owner = logoItem;
        this.block = block;
        this.transform = transform;
        this.value = value;
        this.extra = extra;
        this.onCancel = onCancel;
        this.callback = callback;
        // index starts at -1 until something else assigns it, and cancel passes it unchanged to
        // cancelAt.
        this.index = -1;
    }
}
