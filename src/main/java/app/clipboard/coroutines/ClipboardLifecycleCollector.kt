package app.clipboard.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment

suspend fun ClipboardHistoryFragment.collectLifecycle() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collection runs inside the block given to repeatOnLifecycle and suspends there.
        loadFragment()
    }
}
