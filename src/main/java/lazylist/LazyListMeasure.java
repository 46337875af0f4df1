/*
 * Measures items for a lazy list. It hands the constraints, item provider and measure scope to
 * MeasuredItemProvider, and keeps the paddings, arrangement, reverse flag, item count, main-axis
 * size, child constraints and list state that createItem needs. Each createItem call turns an
 * index, key, content type, placeables list and offset into a LazyListItemInfo, reading the
 * current layout direction from the measure scope and the placement animator from the list state.
 */
package lazylist;

import java.util.List;

import lazylayout.MeasureScope;
import lazylayout.MeasureScopeImpl;

import ui.Arrangement;
import ui.ArrangementSpacing;

import app.layout.LayoutDirection;

public final class LazyListMeasure extends MeasuredItemProvider {
    public final int afterContentPadding;
    public final Arrangement arrangement;
    public final ArrangementSpacing arrangementSpacing;
    public final int beforeContentPadding;
    public final long childConstraints;
    public final int itemsCount;
    public final MeasureScope layoutScope;
    public final int mainAxisAvailableSize;
    public final boolean reverseLayout;
    public final LazyListState state;

    public LazyListMeasure(long constraints, LazyItemProvider lazyItemProvider, MeasureScope measureScope, int beforeContentPadding,
            int afterContentPadding, Arrangement arrangement, ArrangementSpacing arrangementSpacing, boolean reverseLayout,
            int itemsCount, int mainAxisAvailableSize, long childConstraints, LazyListState lazyListState) {
        super(constraints, true, lazyItemProvider, measureScope, null);
        this.layoutScope = measureScope;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.arrangement = arrangement;
        this.arrangementSpacing = arrangementSpacing;
        this.reverseLayout = reverseLayout;
        this.itemsCount = itemsCount;
        this.mainAxisAvailableSize = mainAxisAvailableSize;
        this.childConstraints = childConstraints;
        this.state = lazyListState;
    }

    @Override // lazylist.MeasuredItemProvider
    public final LazyListItemInfo createItem(int index, Object key, Object contentType, List list, long offset) {
        int spacing;
        LazyListState lazyListState = this.state;
        // The last item gets no trailing spacing
        if (index == this.beforeContentPadding - 1) {
            // With beforeContentPadding 5, index 4 takes this branch and gets 0, while index 3
            // gets afterContentPadding.
            spacing = 0;
        } else {
            spacing = this.afterContentPadding;
        }
        // layoutScope must be a MeasureScopeImpl, since it is cast; the direction is read on every
        // call, not cached.
        LayoutDirection layoutDirection = ((MeasureScopeImpl) this.layoutScope).scope.getLayoutDirection();
        Arrangement arrangement = this.arrangement;
        ArrangementSpacing arrangementSpacing = this.arrangementSpacing;
        androidx.compose.foundation.lazy.layout.a_2 animator = lazyListState.placementAnimator;
        return new LazyListItemInfo(index, list, true, arrangement, arrangementSpacing, layoutDirection, this.reverseLayout, this.itemsCount, this.mainAxisAvailableSize, spacing, this.childConstraints, key, contentType, animator, offset, null);
    }
}
