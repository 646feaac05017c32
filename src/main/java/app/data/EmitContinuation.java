/*
 * Saved frame for ImeCollector.emit that holds only a label and the last resumed result.
 * invokeSuspend stores the result, sets the label's sign bit and calls emit again with a null
 * value.
 */
package app.data;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ime.ImeCollector;

public final class EmitContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ImeCollector owner;

   public EmitContinuation(ImeCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
