package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

/**
 * size is final and returns computeSize, which subclasses implement.
 */
public abstract class SizedSetBase extends AbstractSet implements Set, KMutableSet {
   public SizedSetBase() {
   }

   public abstract int computeSize();

   public final int size() {
      return this.computeSize();
   }

   public SizedSetBase(int unused) {
   }
}
