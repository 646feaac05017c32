/*
 * Turns each emitted clipboard history list into keyboard clipboard items and hands them to the
 * controller's symbol view.
 */
package ime

import app.ui.binding.KeyboardController
import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import kotlinx.coroutines.flow.FlowCollector

/** Hands the stored clipboard history to the keyboard, which offers it in its clipboard tab. */
class ImeCollector(private val holder: KeyboardController) : FlowCollector<List<ClipboardHistoryItem>> {
    override suspend fun emit(value: List<ClipboardHistoryItem>) {
        holder.symbolView.setClipboardItems(value.map { item ->
            when {
                // Text wins when a row has both; a row with neither becomes Empty, so each row
                // keeps one entry.
                item.textData != null -> ClipboardItem.Text(item.id, item.textData)
                item.imageData != null -> ClipboardItem.Image(item.id, item.imageData)
                else -> ClipboardItem.Empty
            }
        })
    }
}
