/*
 * Saved frame for ClipboardRepository.collect that keeps the collector and iterator across
 * suspensions, so the loop can continue from where it stopped.
 */
package app.data;

import app.ui.binding.ClipboardRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class CollectContinuation extends ContinuationImpl {
   public ClipboardRepository collector;
   public int label;
   public Object result;
   public final ClipboardRepository owner;
   public Iterator iterator;

   public CollectContinuation(ClipboardRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit is set before collect is re-entered, and collect gets this frame in place of
      // a real first argument.
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
