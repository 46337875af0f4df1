/*
 * Range of item indices around the visible part of a lazy list, widened by extraItems on each side
 * and clamped to the list's bounds; it reads the state's layout info and scroll position and can
 * ask the state's remeasurer for a new pass.
 */
package lazylist;

import kotlin.collections.CollectionsKt;

import lazylayout.RangeState;

import measure.Remeasurer;

import org.jetbrains.annotations.NotNull;

public final class LazyVisibleRange implements RangeState {
    public final int extraItems;
    public final LazyListState state;

    public LazyVisibleRange(@NotNull LazyListState lazyListState, int extraItems) {
        this.state = lazyListState;
        this.extraItems = extraItems;
    }

    @Override // lazylayout.RangeState
    public final int getItemCount() {
        return this.state.getLayoutInfo().totalItemsCount;
    }

    @Override // lazylayout.RangeState
    public final int getLastIndex() {
        // Item count 10, last visible index 8 and extraItems 2 give min(9, 10) = 9; last throws
        // when visibleItems is empty, the case hasVisibleItems reports.
        return Math.min(getItemCount() - 1, ((LazyListItemInfo) (ShapeItem) CollectionsKt.last(this.state.getLayoutInfo().visibleItems)).index + this.extraItems);
    }

    @Override // lazylayout.RangeState
    public final void remeasure() {
        Remeasurer remeasurer = this.state.remeasurer;
        if (remeasurer != null) {
            remeasurer.requestRemeasure();
        }
    }

    @Override // lazylayout.RangeState
    public final boolean hasVisibleItems() {
        return !this.state.getLayoutInfo().visibleItems.isEmpty();
    }

    @Override // lazylayout.RangeState
    public final int getFirstIndex() {
        // Scroll index 1 with extraItems 2 gives max(0, -1) = 0.
        return Math.max(0, this.state.scrollPosition.index.intValue() - this.extraItems);
    }
}
