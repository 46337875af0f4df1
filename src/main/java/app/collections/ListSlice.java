/*
 * Read-only view of a contiguous range of an IndexedCollection that reads through to the source
 * without copying.
 */
package app.collections;

import app.text2.ViewUtils2;

import java.util.List;

import kotlin.collections.AbstractList;

import org.jetbrains.annotations.NotNull;

public final class ListSlice extends AbstractList<Object> implements IndexedCollection  {

   public final IndexedCollection source;
   public final int offset;
   public final int size;

   public ListSlice(@NotNull IndexedCollection source, int start, int end) {
      this.source = source;
      this.offset = start;
      // The range is checked against the source size before size is derived; a slice from 2 to 5
      // gets offset 2 and size 3.
      ViewUtils2.checkSubRange(start, end, source.size());
      this.size = end - start;
   }

   // Maps the index onto the backing collection.
   @Override
   public final Object get(int index) {
      ViewUtils2.checkIndex(index, this.size);
      // With offset 2, index 1 reads source element 3.
      int j = this.offset + index;
      return this.source.get(j);
   }

   @Override
   public final int getSize() {
      return this.size;
   }

   // The new slice views the same backing collection with shifted bounds.
   @Override
   public final List subList(int start, int end) {
      // A sub-slice 1 to 3 of the offset-2 slice becomes source range 3 to 5, so nested slices
      // still read the source with one lookup.
      ViewUtils2.checkSubRange(start, end, this.size);
      return new ListSlice(this.source, this.offset + start, this.offset + end);
   }
}
