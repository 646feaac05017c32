/*
 * Saved frame for RenneRexRepository.remove that holds only a label and a result. Resuming sets
 * the sign bit on label and calls remove with one null argument and this frame.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StopContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final RenneRexRepository owner;

   public StopContinuation(RenneRexRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.remove(null, this);
   }
}
