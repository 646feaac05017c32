package app.clipboard.coroutines

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.clipboard.clipboardImageUri
import app.clipboard.copyImage
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment
import kotlinx.coroutines.launch

/**
 * A button of a clipboard item's dialog (DispatchLambda kind 7). Made with (fragment, item, kind),
 * it deletes the item (kind 0 from the text dialog, 1 from the image dialog); made with
 * (item, fragment), it copies the item's image to the system clipboard.
 */
class ClipboardItemClickListener private constructor(
    private val fragment: ClipboardHistoryFragment,
    private val item: ClipboardHistoryItem,
    private val delete: Boolean,
) : DialogInterface.OnClickListener {
    constructor(fragment: ClipboardHistoryFragment, item: ClipboardHistoryItem, kind: Int) : this(fragment, item, true)
    constructor(item: ClipboardHistoryItem, fragment: ClipboardHistoryFragment) : this(fragment, item, false)

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (delete) {
            fragment.viewModel.viewModelScope.launch { fragment.viewModel.deleteItem(item.id) }
            return
        }
        val context = fragment.requireContext()
        context.copyImage(context.clipboardImageUri(item.id, item.imageData!!))
    }
}
