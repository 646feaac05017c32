/*
 * Saved frame for LearnRepository.saveEntry that carries the LearnEntity being saved and the
 * repository across suspension. On resume it sets label's sign bit and calls saveEntry with a null
 * entry and itself.
 */
package app.data;

import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LearnContinuation extends ContinuationImpl {
   public LearnEntity entry;
   public int label;
   public Object result;
   public final LearnRepository owner;
   public LearnRepository repo;

   public LearnContinuation(LearnRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.saveEntry(null, this);
   }
}
