/*
 * Saved frame for RenneRexRepository.add that holds only a label and a result. Resuming sets the
 * sign bit on label and calls add with two null arguments and this frame.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final RenneRexRepository owner;

   public StartContinuation(RenneRexRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.add(null, null, this);
   }
}
