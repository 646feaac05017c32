/*
 * Value class for a named span: a name, an int start and an end that may be null. equals and
 * hashCode both use all three fields, comparing the nullable end with Intrinsics.areEqual so that
 * two null ends count as equal. toString prints the fields as Era(name=…, start=…, end=…).
 */
package app.text2;

import kotlin.jvm.internal.Intrinsics;

public final class Era {
   public final String name;
   public final int start;
   public final Integer end;

   public Era(String name, int start, Integer end) {
      this.name = name;
      this.start = start;
      this.end = end;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Era) {
            Era era = (Era)other;
            // name must be non-null, since both equals and hashCode call its methods without a
            // check.
            if (this.name.equals(era.name) && this.start == era.start && Intrinsics.areEqual(this.end, era.end)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int nameHash = this.name.hashCode() * 31;
      int startValue = this.start;
      Integer endValue = this.end;
      // Hash is (name.hashCode() * 31 + start) * 31 + end hash; a null end adds 0, so start 5 with
      // no end gives (31h + 5) * 31.
      int combined = (nameHash + startValue) * 31;
      int endHash;
      if (endValue == null) {
         endHash = 0;
      } else {
         endHash = endValue.hashCode();
      }

      return combined + endHash;
   }

   @Override
   public final String toString() {
      String nameValue = this.name;
      int startValue = this.start;
      Integer endValue = this.end;
      StringBuilder builder = new StringBuilder("Era(name=");
      builder.append(nameValue);
      builder.append(", start=");
      builder.append(startValue);
      builder.append(", end=");
      builder.append(endValue);
      builder.append(")");
      return builder.toString();
   }
}
