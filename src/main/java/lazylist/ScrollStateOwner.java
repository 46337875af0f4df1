/*
 * Has no fields or methods; its one constructor takes a non-null LazyListState.
 */
package lazylist;

import org.jetbrains.annotations.NotNull;

public final class ScrollStateOwner {
   public ScrollStateOwner(@NotNull LazyListState state) {
   }
}
