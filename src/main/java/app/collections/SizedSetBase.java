/*
 * Abstract mutable set base whose size() delegates to the subclass's computeSize().
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import markers.MutableMarker;

public abstract class SizedSetBase extends AbstractSet implements Set, MutableMarker {
   public SizedSetBase() {
   }

   public abstract int computeSize();

   public final int size() {
      return this.computeSize();
   }

   public SizedSetBase(int unused) {
   }
}
