/*
 * Walks four kinds of indexed source with one shared cursor, index, which counts elements handed
 * out so far. hasNext compares index with the source's current size, and next returns the element
 * at index and then advances it. Only the view-group kind supports remove.
 */
package app.collections;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

import arrays.IndexedArrayMap;
import markers.ReadOnlyMarker;
import runtime.RuntimeChecks;

// kind selects the source: 0 read-only list, 1 view group children, 2 array, else indexed map.
public class MultiIterator implements Iterator, ReadOnlyMarker {
   public final int kind;
   /**
    * Position of the next element; it starts at 0 and only next and remove change it.
    */
   public int index;
   public final Object source;

   public MultiIterator(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   public final boolean hasNext() {
      switch (this.kind) {
         case 0:
            if (this.index < ((ReadOnlyList)this.source).computeSize()) {
               return true;
            }

            return false;
         case 1:
            int current = this.index;
            if (current < ((ViewGroup)this.source).getChildCount()) {
               return true;
            }

            return false;
         case 2:
            if (this.index < ((Object[])this.source).length) {
               return true;
            }

            return false;
         default:
            if (this.index < ((IndexedArrayMap)this.source).count()) {
               return true;
            }

            return false;
      }
   }

   public final Object next() {
      int position;
      switch (this.kind) {
         case 0:
            // The read-only list kind checks bounds itself before reading, so running past the end
            // gives NoSuchElementException.
            if (this.hasNext()) {
               position = this.index++;
               return ((ReadOnlyList)this.source).get(position);
            }

            throw new NoSuchElementException();
         case 1:
            // The view-group kind has no bounds check: getChildAt returns null outside the child
            // range, which is turned into IndexOutOfBoundsException.
            position = this.index++;
            View child = ((ViewGroup)this.source).getChildAt(position);
            if (child != null) {
               return child;
            }

            throw new IndexOutOfBoundsException();
         case 2:
            try {
               Object[] array = (Object[])this.source;
               position = this.index++;
               return array[position];
            } catch (ArrayIndexOutOfBoundsException e) {
               // The array access throws before anything is returned, so the index is stepped back
               // to keep hasNext consistent. The failure is reported as NoSuchElementException.
               --this.index;
               throw new NoSuchElementException(e.getMessage());
            }
         default:
            position = this.index++;
            // The indexed-map kind reads without a bounds check, so the result past the end
            // depends on elementAt.
            return ((IndexedArrayMap)this.source).elementAt(position);
      }
   }

   public final void remove() {
      switch (this.kind) {
         case 0:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         case 1:
            // Stepping back removes the child just returned, and the next call to next then reads
            // the child that shifted into its slot. For example, after next returned child 2 the
            // index is 3; remove deletes child 2 and resets the index to 2, which is the former
            // child 3.
            int position = this.index - 1;
            this.index = position;
            ((ViewGroup)this.source).removeViewAt(position);
            return;
         case 2:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         default:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }

   /**
    * Same as kind 2, except that a null array is rejected up front by the parameter check.
    */
   public MultiIterator(Object[] array) {
      this.kind = 2;
      RuntimeChecks.checkParameter(array, "array");
      this.source = array;
   }
}
