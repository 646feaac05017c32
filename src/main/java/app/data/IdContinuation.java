/*
 * Saved frame for KeyboardLayoutRepository.isLayoutNameTakenByOther that keeps a Long id across
 * suspension. Resuming stores the result, sets label's sign bit and calls the method again with
 * both arguments null.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IdContinuation extends ContinuationImpl {
   public Long id;
   public int label;
   public Object result;
   public final KeyboardLayoutRepository owner;

   public IdContinuation(KeyboardLayoutRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.isLayoutNameTakenByOther(null, null, this);
   }
}
