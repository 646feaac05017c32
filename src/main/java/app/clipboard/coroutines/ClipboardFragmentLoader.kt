/*
 * Suspends while collecting the view model's uiState into a UiFlowCollector built with 4 and this
 * fragment.
 */
package app.clipboard.coroutines

import app.romaji.dialog.UiFlowCollector
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment

suspend fun ClipboardHistoryFragment.loadFragment() {
    viewModel.uiState.collect(UiFlowCollector(4, this))
}
