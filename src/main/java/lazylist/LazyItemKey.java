/*
 * Element pairing a ScrollNode owner with an integer index, both fixed at construction.
 */
package lazylist;

import scrolling.ScrollNode;

import ui.Element;

public final class LazyItemKey implements Element {
    public final int index;
    public final ScrollNode owner;

    public LazyItemKey(ScrollNode scrollNode, int index) {
        this.index = index;
        this.owner = scrollNode;
    }
}
