/*
 * LazyContent built by running a builder function against itself; items the builder adds land in
 * scopeState, which getIntervals returns.
 */
package lazylist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lazylayout.IntervalList;
import lazylayout.LazyContent;

import org.jetbrains.annotations.NotNull;

public final class LazyListScopeImpl extends LazyContent implements LazyListContent {
    public final IntervalList scopeState;

    public LazyListScopeImpl(@NotNull Function1<? super LazyListContent, Unit> function) {
        IntervalList intervalList = new IntervalList();
        this.scopeState = intervalList;
        // The interval list is assigned before the builder runs, because the builder's additions
        // go into it.
        function.invoke(this);
    }

    @Override // lazylayout.LazyContent
    public final IntervalList getIntervals() {
        return this.scopeState;
    }
}
