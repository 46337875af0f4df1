/*
 * Holds two integer states named for content padding, both starting at Integer.MAX_VALUE.
 */
package lazylist;

import state.IntState;
import state.StateFactory;

public final class MaxSizeInfo implements ItemSizeScope {
    public final IntState beforeContentPadding = StateFactory.intState(Integer.MAX_VALUE);
    public final IntState afterContentPadding = StateFactory.intState(Integer.MAX_VALUE);
}
