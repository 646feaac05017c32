package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollHandler extends RecyclerView.OnScrollListener {
   public final int kind;
   public final Object target;

   public ScrollHandler(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      // Kind 0 expects a DialogRecyclerView target. Other kinds do nothing: they stood for
      // RecyclerView's FastScroller, whose members app code cannot reach. A mismatched pair
      // fails with ClassCastException.
      switch(this.kind) {
      case 0:
         Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
         ((DialogRecyclerView)this.target).invalidateDividers();
         return;
      }
   }
}
