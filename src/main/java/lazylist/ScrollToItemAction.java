/*
 * Two-argument suspend action that moves a lazy list to an item and offset without suspending.
 * invoke builds a fresh copy tied to the given continuation and runs it at once; invokeSuspend
 * updates the scroll position, clears its remembered key and asks for a remeasure, then returns
 * Unit.
 */
package lazylist;

import reflect.coroutine.ContinuationImpl;

import app.coroutines.internal.CoroutineUtils;
import coroutinebase.SuspendContinuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import measure.Remeasurer;

import scrolling.ScrollScope;

import suspension.CoroutineSingletons;

public final class ScrollToItemAction extends ContinuationImpl implements Function2 {
    public final int $index;
    public final int $scrollOffset;
    public final LazyListState this$0;

    public ScrollToItemAction(LazyListState lazyListState, int index, int scrollOffset, SuspendContinuation continuation) {
        super(2, continuation);
        this.this$0 = lazyListState;
        this.$index = index;
        this.$scrollOffset = scrollOffset;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        int index = this.$index;
        int scrollOffset = this.$scrollOffset;
        return new ScrollToItemAction(this.this$0, index, scrollOffset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollToItemAction) create((ScrollScope) obj, (SuspendContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(obj);
        int index = this.$index;
        int scrollOffset = this.$scrollOffset;
        ScrollPosition position = this.this$0.scrollPosition;
        // The placement helper is told before the position is overwritten
        if (position.index.intValue() != index || position.scrollOffset.intValue() != scrollOffset) {
            this.this$0.placementAnimator.f();
        }
        // update changes index and offset together, and lastKey is cleared after it so the new
        // position carries no key from the previous one.
        position.update(index, scrollOffset);
        position.lastKey = null;
        // The remeasure request is skipped when no remeasurer is attached.
        Remeasurer remeasurer = this.this$0.remeasurer;
        if (remeasurer != null) {
            remeasurer.requestRemeasure();
        }
        return Unit.INSTANCE;
    }
}
