package app.clipboard.coroutines

import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment

suspend fun ClipboardHistoryFragment.loadFragment() {
    // Suspends until uiState completes or the calling coroutine is cancelled.
    vm.uiState.collect { state ->
    }
}
