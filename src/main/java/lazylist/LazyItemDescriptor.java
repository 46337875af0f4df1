/*
 * Immutable entry of a lazy list's interval content, pairing a key function, a content-type
 * function and the composable for each item; the getters return the stored functions unchanged.
 */
package lazylist;

import functions.ContentFunction;

import kotlin.jvm.functions.Function1;

import lazylayout.IntervalContent;

import org.jetbrains.annotations.NotNull;

public final class LazyItemDescriptor implements IntervalContent {
   public final Function1 key;
   public final Function1 type;
   public final ContentFunction itemContent;

   /**
    * key may be null, as addItem passes it; type and itemContent are marked non-null.
    */
   public LazyItemDescriptor(Function1<? super Integer, ? extends Object> key, @NotNull Function1<? super Integer, ? extends Object> type,
         @NotNull ContentFunction itemContent) {
      this.key = key;
      this.type = type;
      this.itemContent = itemContent;
   }

   @Override // lazylayout.IntervalContent
   public final Function1 getKey() {
      return this.key;
   }

   @Override // lazylayout.IntervalContent
   public final Function1 getType() {
      return this.type;
   }
}
