package com.obvino.markdownhelperkeyboard.clipboard_history.ui

import androidx.fragment.app.viewModels
import app.di.HiltFragmentBase

/** The clipboard history screen, as far as the delete-all dialog (mode 3) reaches it. */
class ClipboardHistoryFragment : HiltFragmentBase() {
    val viewModel: ClipboardHistoryViewModel by viewModels()
}
