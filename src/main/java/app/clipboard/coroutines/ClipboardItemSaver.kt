/*
 * Hands one ClipboardHistoryItem to the view model's repository.save and suspends until that call
 * returns.
 */
package app.clipboard.coroutines

import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryViewModel

internal suspend fun ClipboardHistoryViewModel.saveItem(
    item: ClipboardHistoryItem
) {
    repository.save(item)
}
