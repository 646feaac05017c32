/*
 * Continuation for KanaConverter.convertY whose fields carry the text, five Boolean flags, a
 * converter, an index and the resumed result across a suspension point.
 */
package app.text2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class YContinuation extends ContinuationImpl {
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

   public YContinuation(KanaConverter host, ContinuationImpl completion) {
      super(completion);
      this.host = host;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With the sign bit set to mark a resumption, convertY is called again with nulls, zero,
      // false and this continuation.
      this.state |= Integer.MIN_VALUE;
      return this.host.convertY((KanaConverter)null, 0, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, (ContinuationImpl)this);
   }
}
