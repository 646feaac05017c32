/*
 * Scroll listener whose b callback branches on kind. Kind 0 calls s0 on a DialogRecyclerView
 * target. Any other kind recomputes a C_2 target's scrollbar flags, sizes and positions from the
 * RecyclerView's scroll offsets and ranges.
 */
package app.dialog;

import Q3.Intrinsics;

import androidx.recyclerview.widget.C_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t0_2;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;

public final class ScrollHandler extends t0_2 {
   /**
    * For a non-zero kind, target must be a C_2, or the cast throws ClassCastException.
    */
   public final int kind;
   public final Object target;

   public ScrollHandler(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void b(RecyclerView recyclerView, int dx, int dy) {
      switch(this.kind) {
      case 0:
         Intrinsics.g(recyclerView, "recyclerView");
         ((DialogRecyclerView)this.target).s0();
         return;
      default:
         int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
         int verticalOffset = recyclerView.computeVerticalScrollOffset();
         C_2 scroller = (C_2)this.target;
         int verticalRange = scroller.s.computeVerticalScrollRange();
         int height = scroller.r;
         int minRange = scroller.a;
         // A scrollbar is needed only when the content exceeds the view and the view is large enough
         scroller.t = verticalRange - height > 0 && height >= minRange;
         int horizontalRange = scroller.s.computeHorizontalScrollRange();
         int width = scroller.q;
         boolean needsHorizontal;
         if (horizontalRange - width > 0 && width >= minRange) {
            needsHorizontal = true;
         } else {
            needsHorizontal = false;
         }

         scroller.u = needsHorizontal;
         boolean needsVertical = scroller.t;
         // When neither axis needs a bar, l(0) is called only if v is not already 0.
         if (!needsVertical && !needsHorizontal) {
            if (scroller.v != 0) {
               scroller.l(0);
            }
         } else {
            if (needsVertical) {
               float size = (float)height;
               // Position is half the height plus the offset, scaled by height over range; for
               // example, height 400, range 1600 and offset 600 give (200 + 600) * 400 / 1600 =
               // 200.
               scroller.l = (int)((size / 2.0F + (float)verticalOffset) * size / (float)verticalRange);
               // Length is height squared over range, capped at height; the same numbers give
               // 160000 / 1600 = 100.
               scroller.k = Math.min(height, height * height / verticalRange);
            }

            if (scroller.u) {
               float size = (float)width;
               scroller.o = (int)((size / 2.0F + (float)horizontalOffset) * size / (float)horizontalRange);
               scroller.n = Math.min(width, width * width / horizontalRange);
            }

            int state = scroller.v;
            // l(1) is called only when v is 0 or 1; any other v is left unchanged.
            if (state == 0 || state == 1) {
               scroller.l(1);
            }
         }
         return;
      }
   }
}
