/*
 * Answers semantic queries about a lazy list by reading its LazyListState: padding from the layout
 * info, viewport size from the measured width and height, scroll offsets computed from the scroll
 * position's index and offset, and scroll-to-item requests run as a ScrollToItemAction through the
 * state's scroll.
 */
package lazylist;

import geometry.GeoFormatter;

import kotlin.Unit;

import lazylayout.ScrollRequest;
import lazylayout.SemanticState;

import layout.MeasureResult;

import mutation.Priority;

import scrolling.Orientation;

import semantics.CollectionInfo;

import suspension.CoroutineSingletons;

import units.SizeConstants;
import units.SizeValue;

public final class LazyListMeasureScope implements SemanticState {
    public final LazyListState state;

    public LazyListMeasureScope(LazyListState lazyListState) {
        this.state = lazyListState;
    }

    @Override // lazylayout.SemanticState
    public final int getContentPadding() {
        LazyListState lazyListState = this.state;
        // Negates startOffset and adds endPadding: startOffset 10 and endPadding 30 give 20.
        return -lazyListState.getLayoutInfo().startOffset + lazyListState.getLayoutInfo().endPadding;
    }

    @Override // lazylayout.SemanticState
    public final int getViewportSize() {
        LazyListState lazyListState = this.state;
        // Vertical lists read the low 32 bits of the packed size, horizontal ones the high 32 bits
        if (lazyListState.getLayoutInfo().orientation == Orientation.Vertical) {
            MeasureResult measureResult = lazyListState.getLayoutInfo().measureResult;
            long size = GeoFormatter.packSize(measureResult.getWidth(), measureResult.getHeight());
            SizeValue zero = SizeConstants.DEFAULT;
            return (int) (size & 4294967295L);
        }
        MeasureResult measureResult2 = lazyListState.getLayoutInfo().measureResult;
        long size2 = GeoFormatter.packSize(measureResult2.getWidth(), measureResult2.getHeight());
        SizeValue zero2 = SizeConstants.DEFAULT;
        return (int) (size2 >> 32);
    }

    @Override // lazylayout.SemanticState
    public final float getScrollOffset() {
        LazyListState lazyListState = this.state;
        // Index 3 with offset 20 gives 3 * 500 + 20 = 1520, widened from int to float.
        return lazyListState.scrollPosition.index.intValue() * 500 + lazyListState.scrollPosition.scrollOffset.intValue();
    }

    @Override // lazylayout.SemanticState
    public final Object scrollToItem(int index, ScrollRequest request) {
        ListStateCompanion companion = LazyListState.Companion;
        // Scrolls with Default priority and an item offset of 0; a suspended marker is passed up
        // so the caller's coroutine suspends, and any other result becomes Unit.
        Object result = this.state.scroll(Priority.Default, new ScrollToItemAction(this.state, index, 0, null), request);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // lazylayout.SemanticState
    public final float getMaxScrollOffset() {
        LazyListState lazyListState = this.state;
        int index = lazyListState.scrollPosition.index.intValue();
        int offset = lazyListState.scrollPosition.scrollOffset.intValue();
        // Adds 100 only when the list can scroll forward: index 3 with offset 20 gives 1620 in
        // that case and 1520 otherwise.
        return lazyListState.canScrollForward() ? (float) (index * 500 + offset) + 100 : index * 500 + offset;
    }

    @Override // lazylayout.SemanticState
    public final CollectionInfo getCollectionInfo() {
        return new CollectionInfo(-1, 1);
    }
}
