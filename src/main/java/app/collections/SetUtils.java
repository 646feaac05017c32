/*
 * Builds insertion-ordered sets. The plus helpers copy the receiver into a new LinkedHashSet
 * presized by mapCapacity and then add to it, so the receiver is never modified.
 */
package app.collections;

import java.util.LinkedHashSet;
import java.util.Set;

import common.CommonUtils;
import model.SetEntry;
import runtime.RuntimeChecks;

public abstract class SetUtils extends CommonUtils {
   public static LinkedHashSet plusElement(Set set, SetEntry element) {
      RuntimeChecks.checkParameter(set, "<this>");
      // Sized for one more element than the receiver. If the element is already present, the set
      // simply keeps its size.
      LinkedHashSet result = new LinkedHashSet(CollectionsUtils.mapCapacity(set.size() + 1));
      result.addAll(set);
      result.add(element);
      return result;
   }

   public static LinkedHashSet plusElements(Set set, Set elements) {
      RuntimeChecks.checkParameter(set, "<this>");
      RuntimeChecks.checkParameter(elements, "elements");
      LinkedHashSet result = new LinkedHashSet(CollectionsUtils.mapCapacity(Integer.valueOf(elements.size()).intValue() + set.size()));
      result.addAll(set);
      // Added after the receiver's elements, so the receiver's order comes first and duplicates
      // keep their earlier position.
      CollectionAppends.addAllTo(elements, result);
      return result;
   }

   public static Set setOf(Object... elements) {
      int count = elements.length;
      // Empty input returns the shared EmptyReadOnlySet.INSTANCE and one element goes to
      // setOfSingle. Larger input yields a LinkedHashSet where duplicates collapse, so setOf("a",
      // "b", "a") has size 2.
      if (count != 0) {
         if (count != 1) {
            LinkedHashSet result = new LinkedHashSet(CollectionsUtils.mapCapacity(elements.length));
            int i = 0;

            for(count = elements.length; i < count; ++i) {
               result.add(elements[i]);
            }

            return result;
         } else {
            return CommonUtils.setOfSingle(elements[0]);
         }
      } else {
         return EmptyReadOnlySet.INSTANCE;
      }
   }
}
