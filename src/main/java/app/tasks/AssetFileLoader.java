/*
 * Holds what one asset load needs: an executor, a listener, the asset name, a cache file, and a
 * key chosen once from the running API level. openAssetStream opens the named asset through a file
 * descriptor. When that fails it returns null, and it first tells the listener if the asset is
 * stored compressed. postResult hands a code and payload to the executor, which delivers them to
 * the listener through PostResultRunnable.
 */
package app.tasks;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
   public final Executor executor;
   public final ResultListener listener;
   public final String assetName;
   public final File cacheFile;
   public Table[] tables;
   public final byte[] sdkKey;
   public byte[] buffer;
   public boolean loaded;

   public AssetFileLoader(AssetManager assetManager, Executor executor, ResultListener listener, String assetName, File cacheFile) {
      this.loaded = false;
      this.executor = executor;
      this.listener = listener;
      this.assetName = assetName;
      this.cacheFile = cacheFile;
      byte[] key = (byte[])null;
      // API 31 and up, 24–25, 26, 27 and 28–30 each select one SdkKeys constant; below 24 no
      // branch matches and sdkKey stays null.
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 31) {
         key = SdkKeys.API_31;
      } else if (sdkInt == 24 || sdkInt == 25) {
         key = SdkKeys.API_24;
      } else if (sdkInt == 26) {
         key = SdkKeys.API_26;
      } else if (sdkInt == 27) {
         key = SdkKeys.API_27;
      } else if (sdkInt >= 28 && sdkInt <= 30) {
         key = SdkKeys.API_28;
      }

      this.sdkKey = key;
   }

   public final FileInputStream openAssetStream(AssetManager assetManager, String name) throws IOException {
      try {
         return assetManager.openFd(name).createInputStream();
      } catch (FileNotFoundException e) {
         String msg = e.getMessage();
         // A compressed asset cannot be opened as a file descriptor.
         if (msg != null && msg.contains("compressed")) {
            listener.onCompressedAsset();
         }

         // Every FileNotFoundException ends in null whether or not the asset is compressed; other
         // IOExceptions propagate to the caller.
         return null;
      }
   }

   public final void postResult(int code, Serializable payload) {
      PostResultRunnable task = new PostResultRunnable(this, code, payload);
      this.executor.execute(task);
   }
}
