/*
 * Saved frame for KeyboardLayoutRepository.saveLayout that keeps a map with its current key and
 * value, plus a source object, across suspension. Resuming re-enters saveLayout with three null
 * arguments and this frame.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Map;

public final class MapContinuation extends ContinuationImpl {
   public Object key;
   public Map map;
   public Object result;
   public int label;
   public Object source;
   public final KeyboardLayoutRepository owner;
   public KeyboardLayoutRepository repo;
   public Object value;

   public MapContinuation(KeyboardLayoutRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.saveLayout(null, null, null, this);
   }
}
