/*
 * Casts an object to OnBackInvokedCallback and registers a t_2 callback on an API 33
 * OnBackInvokedDispatcher.
 */
package P;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import b.t_2;

public abstract class BackInvokedCompatApi33 {
    public static OnBackInvokedCallback asCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static void registerCallback(OnBackInvokedDispatcher dispatcher, t_2 callback) {
        // Every registration uses the fixed priority 1000000.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
