/*
 * Passes the id to the view model's repository.deleteById, suspending until it returns.
 */
package app.clipboard.coroutines

import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryViewModel

internal suspend fun ClipboardHistoryViewModel.deleteItem(
    id: Long
) {
    repository.deleteById(id)
}
