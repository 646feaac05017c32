/*
 * Saved frame for RomajiRepository.fetch, with repo keeping a repository reference across the
 * suspension. On resume it records the result, sets the sign bit of label and calls fetch with
 * itself.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final RomajiRepository owner;
   public RomajiRepository repo;

   public FetchContinuation(RomajiRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetch(this);
   }
}
