/*
 * Runs one of several deferred actions, picked by kind, with first and second as its arguments,
 * each cast to the type that action needs.
 */
package app.database;

import kotlin.jvm.internal.Ref;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;

import androidx.room.TransactionExecutor;

public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The caller must pair kind with matching argument types; a mismatch fails with
     * ClassCastException only when run is called.
     */
    public DelegatingRunnable(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((ResourcesCompat.FontCallback) this.first).onFontRetrieved((Typeface) this.second);
                return;
            }
            case 1: {
                // Kind 1 passes the holder and the view to the view's posted handler.
                CustomSymbolKeyboardView.runPosted((Ref.ObjectRef) this.first, (CustomSymbolKeyboardView) this.second);
                return;
            }
            // Every kind other than 0 and 1 lands here. first is the command and second the
            // executor.
            default: {
                final Runnable command = (Runnable) this.first;
                final TransactionExecutor transactionExecutor = (TransactionExecutor) this.second;
                try {
                    command.run();
                }
                finally {
                    // This call sits in a finally block, so the executor schedules its next task
                    // even when the command throws.
                    transactionExecutor.scheduleNext();
                }
                return;
            }
        }
    }
}
