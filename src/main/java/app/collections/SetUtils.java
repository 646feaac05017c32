package app.collections;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SetUtils {
   public static LinkedHashSet plusElement(Set set, Object element) {
      Intrinsics.checkNotNullParameter(set, "<this>");
      // Sized for one extra slot so that adding element does not force a rehash. The result keeps
      // the set's order, with element last unless it was already present.
      LinkedHashSet result = new LinkedHashSet(MapsKt.mapCapacity(set.size() + 1));
      result.addAll(set);
      result.add(element);
      return result;
   }

   public static LinkedHashSet plusElements(Set set, Set elements) {
      Intrinsics.checkNotNullParameter(set, "<this>");
      Intrinsics.checkNotNullParameter(elements, "elements");
      // Sized for both sets combined. Duplicates collapse and keep their first position.
      LinkedHashSet result = new LinkedHashSet(MapsKt.mapCapacity(Integer.valueOf(elements.size()).intValue() + set.size()));
      result.addAll(set);
      CollectionsKt.addAll(result, elements);
      return result;
   }

   /**
    * Zero arguments return the shared empty set and one returns a single-element set. Only two or
    * more build a new LinkedHashSet, so the result's type depends on the count.
    */
   public static Set setOf(Object... elements) {
      int count = elements.length;
      if (count != 0) {
         if (count != 1) {
            LinkedHashSet result = new LinkedHashSet(MapsKt.mapCapacity(elements.length));
            int i = 0;

            for(count = elements.length; i < count; ++i) {
               result.add(elements[i]);
            }

            return result;
         } else {
            return SetsKt.setOf(elements[0]);
         }
      } else {
         return SetsKt.emptySet();
      }
   }
}
