/*
 * A function applied to a DialogRecyclerView that sets its over-scroll mode from whether it has
 * laid-out content and from its t0 and u0 checks, then returns Unit.
 */
package app.dialog;

import C3.Unit;

import P3.Function1;

import Q3.Intrinsics;
import Q3.Lambda;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;

public final class OverScrollModeUpdater extends Lambda implements Function1 {
   public static final OverScrollModeUpdater INSTANCE = new OverScrollModeUpdater(1);

   @Override
   public final Object invoke(Object receiver) {
      DialogRecyclerView view = (DialogRecyclerView)receiver;
      Intrinsics.g(view, "$receiver");
      view.s0();
      // 1 = over-scroll only if the content scrolls, 2 = never over-scroll
      int mode;
      // Mode 1 needs children, a non-zero measured height, and t0 and u0 not both true; an empty
      // or unmeasured list always gets mode 2.
      if (view.getChildCount() != 0 && view.getMeasuredHeight() != 0 && (!view.t0() || !view.u0())) {
         mode = 1;
      } else {
         mode = 2;
      }

      view.setOverScrollMode(mode);
      return Unit.a;
   }

   public OverScrollModeUpdater(int arity) {
      super(arity);
   }
}
