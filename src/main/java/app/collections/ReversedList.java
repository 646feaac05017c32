/*
 * Presents another List in reverse order without copying it. Size and elements are read live from
 * items, and iteration goes through ReversedListIterator.
 */
package app.collections;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import ranges.ClosedIntRange;

public final class ReversedList extends ReadOnlyList {
   public final List items;

   public ReversedList(List items) {
      super(0);
      this.items = items;
   }

   public final int computeSize() {
      return this.items.size();
   }

   public final Object get(int index) {
      if (index >= 0 && index <= ListIndices.lastIndex(this)) {
         // Maps index i to lastIndex - i, so 0 reads the underlying element at lastIndex and
         // lastIndex reads element 0.
         return this.items.get(ListIndices.lastIndex(this) - index);
      } else {
         // The out-of-range message includes both the bad index and the valid range.
         StringBuilder message = new StringBuilder("Element index ");
         StringBuilder range = new StringBuilder("[");
         range.append(new ClosedIntRange(0, ListIndices.lastIndex(this), 1));
         range.append(']');
         String rangeText = range.toString();
         message.append(index);
         message.append(" must be in range ");
         message.append(rangeText);
         message.append(".");
         throw new IndexOutOfBoundsException(message.toString());
      }
   }

   public final Iterator iterator() {
      return this.listIterator(0);
   }

   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   public final ListIterator listIterator(int index) {
      return new ReversedListIterator(this, index);
   }
}
