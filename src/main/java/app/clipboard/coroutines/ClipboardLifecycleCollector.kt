package app.clipboard.coroutines

import androidx.lifecycle.X_2
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment

suspend fun ClipboardHistoryFragment.collectLifecycle() {
    X_2.h(this) {
        // Collection runs inside the block given to X_2.h and suspends there.
        loadFragment()
    }
}
