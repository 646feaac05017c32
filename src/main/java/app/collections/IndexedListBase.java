/*
 * Abstract mutable list base that routes size() to computeSize() and remove(int) to removeAt(int).
 * Subclasses supply those two and get, and inherit everything else from AbstractList.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

import markers.MutableMarker;

public abstract class IndexedListBase extends AbstractList implements List, MutableMarker {
   public IndexedListBase() {
   }

   public abstract int computeSize();

   public final Object remove(int index) {
      return this.removeAt(index);
   }

   public abstract Object removeAt(int index);

   public final int size() {
      return this.computeSize();
   }

   public IndexedListBase(int unused) {
   }
}
