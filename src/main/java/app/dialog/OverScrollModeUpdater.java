package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;

/**
 * Shared stateless instance that takes the DialogRecyclerView as its one argument.
 */
public final class OverScrollModeUpdater extends Lambda implements Function1 {
   public static final OverScrollModeUpdater INSTANCE = new OverScrollModeUpdater(1);

   @Override
   public final Object invoke(Object receiver) {
      DialogRecyclerView view = (DialogRecyclerView)receiver;
      Intrinsics.checkNotNullParameter(view, "$receiver");
      view.invalidateDividers();
      // 1 = over-scroll only if the content scrolls, 2 = never over-scroll
      int mode;
      // Empty or unmeasured lists never over-scroll; otherwise only when isAtTop and isAtBottom are not
      // both true.
      if (view.getChildCount() != 0 && view.getMeasuredHeight() != 0 && (!isAtTop(view) || !isAtBottom(view))) {
         mode = 1;
      } else {
         mode = 2;
      }

      view.setOverScrollMode(mode);
      return Unit.INSTANCE;
   }

   public OverScrollModeUpdater(int arity) {
      super(arity);
   }

   // DialogRecyclerView keeps these two private: the first and the last item are completely shown.
   // A layout manager other than a linear (or grid) one counts as neither.
   private static boolean isAtTop(DialogRecyclerView view) {
      RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
      return layoutManager instanceof LinearLayoutManager
              && ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
   }

   private static boolean isAtBottom(DialogRecyclerView view) {
      int lastIndex = view.getAdapter().getItemCount() - 1;
      RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
      return layoutManager instanceof LinearLayoutManager
              && ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition() == lastIndex;
   }
}
