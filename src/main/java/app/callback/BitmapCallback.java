/*
 * Callback interface with a single method that receives a Bitmap.
 */
package app.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap result);
}
