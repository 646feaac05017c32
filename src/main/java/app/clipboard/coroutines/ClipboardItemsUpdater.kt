/*
 * Passes the whole list to the view model's repository.updateAll in a single call, suspending
 * until it finishes.
 */
package app.clipboard.coroutines

import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryViewModel

internal suspend fun ClipboardHistoryViewModel.updateItems(
    items: ArrayList<ClipboardHistoryItem>
) {
    repository.updateAll(items)
}
