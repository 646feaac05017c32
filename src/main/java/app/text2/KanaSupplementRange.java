/*
 * IntPredicate accepting only code points in one fixed 256-value block, lower bound inclusive,
 * upper bound exclusive.
 */
package app.text2;

import java.util.function.IntPredicate;

public final class KanaSupplementRange implements IntPredicate {
   // Code points U+1B000 to U+1B0FF.
   @Override
   public final boolean test(int codePoint) {
      return 110592 <= codePoint && codePoint < 110848;
   }
}
