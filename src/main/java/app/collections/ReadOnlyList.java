/*
 * Read-only List base whose mutators all throw UnsupportedOperationException. Equality, hashing
 * and searching are built from iterator(), which reads computeSize and get through MultiIterator
 * kind 0. Subclasses supply computeSize and get.
 */
package app.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import runtime.RuntimeChecks;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List {
   public ReadOnlyList() {
   }

   public final void add(int index, Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   /**
    * Equal to any List of the same size whose elements match pairwise under
    * RuntimeChecks.areEqual, whatever its concrete class.
    */
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof List)) {
         return false;
      } else {
         Collection otherCollection = (Collection)other;
         RuntimeChecks.checkParameter(otherCollection, "other");
         if (this.size() == otherCollection.size()) {
            Iterator otherIterator = otherCollection.iterator();
            Iterator ownIterator = this.iterator();

            // Returns true once this list is exhausted; the first unequal pair ends the loop and
            // falls through to false.
            do {
               if (!ownIterator.hasNext()) {
                  return true;
               }
            } while (RuntimeChecks.areEqual(ownIterator.next(), otherIterator.next()));
         }

         return false;
      }
   }

   public final int hashCode() {
      Iterator iterator = this.iterator();

      int hash;
      int elementHash;
      // Uses the List hash formula, with 0 for null elements. For [1, 2]: 1*31+1 = 32, then
      // 32*31+2 = 994.
      for(hash = 1; iterator.hasNext(); hash = hash * 31 + elementHash) {
         Object element = iterator.next();
         if (element != null) {
            elementHash = element.hashCode();
         } else {
            elementHash = 0;
         }
      }

      return hash;
   }

   public int indexOf(Object element) {
      Iterator iterator = this.iterator();

      for(int index = 0; iterator.hasNext(); ++index) {
         if (RuntimeChecks.areEqual(iterator.next(), element)) {
            return index;
         }
      }

      return -1;
   }

   public Iterator iterator() {
      return new MultiIterator(0, this);
   }

   public int lastIndexOf(Object element) {
      // Walks backwards from the end. After previous(), nextIndex() is the index of the element
      // just returned, so the last match wins.
      ListIterator iterator = this.listIterator(this.size());

      while(iterator.hasPrevious()) {
         if (RuntimeChecks.areEqual(iterator.previous(), element)) {
            return iterator.nextIndex();
         }
      }

      return -1;
   }

   public ListIterator listIterator() {
      return new ReadOnlyListIterator(this, 0);
   }

   public final Object remove(int index) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   /**
    * A view over this list rather than a copy: SubList reads through parent.get.
    */
   public final List subList(int fromIndex, int toIndex) {
      return new SubList(this, fromIndex, toIndex);
   }

   public ListIterator listIterator(int index) {
      return new ReadOnlyListIterator(this, index);
   }

   public ReadOnlyList(int unused) {
   }
}
