/*
 * Comparator whose rule is picked by the kind given at construction. Kinds 0 through 26 compare
 * ContentItem scores with CloseableUtils.compareValues, kind 27 orders Views by their top edge,
 * and kind 28 compares ScoredItem scores. Any other kind compares the first values of kotlin Pair
 * objects cast to Comparable. Each branch casts its arguments without checking, so a comparator
 * must only see elements of the type its kind expects; anything else throws ClassCastException.
 * CandidateGenerator sorts its suggestions with kind 22.
 */
package app.text2;

import kotlin.Pair;
import app.content.ContentItem;
import util.CloseableUtils;
import app.scoring.ScoredItem;
import android.view.View;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {
   /**
    * Fixed per instance; negative values and values above 28 all take the Pair branch.
    */
   public final int kind;

   public SortKeyComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      // The twenty-seven cases 0 to 26 run identical code, so any of them gives the same ordering
      // on ContentItem lists.
      switch(this.kind){
      case 0:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 1:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 2:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 3:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 4:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 5:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 6:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 7:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 8:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 9:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 10:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 11:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 12:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 13:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 14:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 15:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 16:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 17:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 18:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 19:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 20:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 21:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 22:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 23:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 24:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 25:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 26:
         return CloseableUtils.compareValues(((ContentItem)first).score, ((ContentItem)second).score);
      case 27:
         // Views are ordered by the difference of their getTop() values: tops 10 and 40 give -30,
         // so the first View sorts ahead of the second.
         View firstView = (View)first;
         View secondView = (View)second;
         return firstView.getTop() - secondView.getTop();
      case 28:
         // ScoredItem is a separate type from ContentItem, so this kind cannot be used on the same
         // lists as kinds 0 to 26.
         return CloseableUtils.compareValues(((ScoredItem)first).score, ((ScoredItem)second).score);
      default:
         // Both Pair first values are cast to Comparable; values that do not implement it throw
         // ClassCastException.
         return CloseableUtils.compareValues((Comparable)((Pair)first).getFirst(), (Comparable)((Pair)second).getFirst());
      }
   }
}
