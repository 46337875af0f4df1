/*
 * Marker interface that extends ItemProvider without adding any members.
 */
package lazylist;

import lazylayout.ItemProvider;

public interface LazyItemProvider extends ItemProvider {
}
