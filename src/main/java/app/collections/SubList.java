/*
 * Read-only window onto a parent list: index i reads parent index startIndex + i.
 */
package app.collections;

import java.util.RandomAccess;

import common.CommonUtils;

public final class SubList extends ReadOnlyList implements RandomAccess {
   public final ReadOnlyList parent;
   public final int startIndex;
   public final int length;

   public SubList(ReadOnlyList parent, int startIndex, int endIndex) {
      super(0);
      this.parent = parent;
      this.startIndex = startIndex;
      // Checked against the parent's size as it is at construction.
      CommonUtils.checkRangeIndexes(startIndex, endIndex, parent.computeSize());
      // The length is fixed here, so later changes in the parent's size do not resize this view.
      this.length = endIndex - startIndex;
   }

   public final int computeSize() {
      return this.length;
   }

   public final Object get(int index) {
      int size = this.length;
      // The bounds check is against the window's length, not the parent's size.
      if (index >= 0 && index < size) {
         return this.parent.get(this.startIndex + index);
      } else {
         StringBuilder message = new StringBuilder("index: ");
         message.append(index);
         message.append(", size: ");
         message.append(size);
         throw new IndexOutOfBoundsException(message.toString());
      }
   }
}
