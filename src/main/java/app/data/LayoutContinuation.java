package app.data;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FullKeyboardLayout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutContinuation extends ContinuationImpl {
   public FullKeyboardLayout layout;
   public String key;
   public String name;
   public int label;
   public Object result;
   public final KeyboardLayoutRepository owner;
   public KeyboardLayoutRepository repo;
   public int state;

   public LayoutContinuation(KeyboardLayoutRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit on label marks a resumption; copyLayout re-enters with this frame
      // holding the saved layout, key and name.
      this.label |= Integer.MIN_VALUE;
      return this.owner.copyLayout(0L, this);
   }
}
