/*
 * Suspends until the view model's repository.deleteAll() returns; @file:JvmName sets the class
 * name Java callers see.
 */
@file:JvmName("ClipboardHistoryClearer")

package app.clipboard.coroutines

import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryViewModel

internal suspend fun ClipboardHistoryViewModel.clearHistory() {
    repository.deleteAll()
}
