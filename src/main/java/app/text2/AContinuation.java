/*
 * Continuation for KanaConverter.convertA whose fields keep the text, five Boolean flags, a
 * converter, an index and the resumed result across a suspension.
 */
package app.text2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AContinuation extends ContinuationImpl {
   public int state;
   public String cachedText;
   public Boolean firstFlag;
   public Boolean secondFlag;
   public Boolean thirdFlag;
   public Boolean fourthFlag;
   public Boolean fifthFlag;
   public KanaConverter cachedHost;
   public int savedIndex;
   public Object result;
   public final KanaConverter host;

   public AContinuation(KanaConverter host, ContinuationImpl completion) {
      super(completion);
      this.host = host;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the state as a resumption before convertA is re-entered with
      // nulls, zero and this object as its continuation.
      this.state |= Integer.MIN_VALUE;
      return this.host.convertA((KanaConverter)null, 0, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (ContinuationImpl)this);
   }
}
