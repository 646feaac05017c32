package app.clipboard.coroutines

import androidx.lifecycle.repeatOnLifecycle
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment

suspend fun ClipboardHistoryFragment.collectLifecycle() {
    repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
        // Collection runs inside the block given to X_2.h and suspends there.
        loadFragment()
    }
}
