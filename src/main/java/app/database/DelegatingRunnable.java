package app.database;

import Q3.o_2;

import android.graphics.Typeface;

import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;

import executor.SerialTaskExecutor;
import room.TransactionExecutor;

/**
 * Dispatches on kind, and first and second are cast differently for each kind. A kind must always
 * be paired with objects of the matching types.
 */
public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DelegatingRunnable(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((TypefaceCallback) this.first).onFontRetrieved((Typeface) this.second);
                return;
            }
            case 1: {
                CustomSymbolKeyboardView.runPosted((o_2) this.first, (CustomSymbolKeyboardView) this.second);
                return;
            }
            // scheduleNext runs in finally, so the serial queue advances even when the command
            // throws; the exception still propagates.
            case 2: {
                final Runnable command = (Runnable) this.second;
                final SerialTaskExecutor executor = (SerialTaskExecutor) this.first;
                try {
                    command.run();
                }
                finally {
                    executor.scheduleNext();
                }
                return;
            }
            // Every kind other than 0 to 2 lands here. first is the command and second the
            // executor, the reverse of case 2.
            default: {
                final Runnable command = (Runnable) this.first;
                final TransactionExecutor transactionExecutor = (TransactionExecutor) this.second;
                try {
                    command.run();
                }
                finally {
                    transactionExecutor.scheduleNext();
                }
                return;
            }
        }
    }
}
