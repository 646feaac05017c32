package com.obvino.markdownhelperkeyboard.clipboard_history.ui

import androidx.lifecycle.ViewModel
import app.ui.binding.ClipboardRepository
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import kotlinx.coroutines.flow.Flow

/**
 * The clipboard history screen's items, newest first, again on every change. Its writes are the
 * extensions in app.clipboard.coroutines (saveItem, deleteItem, updateItems, clearHistory).
 */
class ClipboardHistoryViewModel(val repository: ClipboardRepository) : ViewModel() {
    val uiState: Flow<List<ClipboardHistoryItem>> = repository
}
