/*
 * Runnable that carries one result code and payload and, when the loader's executor runs it,
 * passes both unchanged to the loader's listener.postResult.
 */
package app.tasks;

import java.io.Serializable;

public final class PostResultRunnable implements Runnable {
   public final AssetFileLoader loader;
   public final int code;
   public final Serializable payload;

   public PostResultRunnable(AssetFileLoader loader, int code, Serializable payload) {
      this.loader = loader;
      this.code = code;
      this.payload = payload;
   }

   @Override
   public final void run() {
      this.loader.listener.postResult(this.code, this.payload);
   }
}
