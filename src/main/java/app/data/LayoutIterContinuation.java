/*
 * Saved frame for KeyboardLayoutRepository.saveAllLayouts that holds the current layout, its key
 * and the iterator in use, so the loop resumes at the next element rather than restarting.
 */
package app.data;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FullKeyboardLayout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class LayoutIterContinuation extends ContinuationImpl {
   public FullKeyboardLayout layout;
   public String key;
   public int label;
   public Object result;
   public final KeyboardLayoutRepository owner;
   public KeyboardLayoutRepository repo;
   public int state;
   public Iterator iterator;

   public LayoutIterContinuation(KeyboardLayoutRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit goes on state here, not on label, before saveAllLayouts is re-entered with a
      // null argument and this frame.
      this.state |= Integer.MIN_VALUE;
      return this.owner.saveAllLayouts(null, this);
   }
}
