package com.obvino.markdownhelperkeyboard.clipboard_history.ui

import androidx.lifecycle.ViewModel
import app.ui.binding.ClipboardRepository

class ClipboardHistoryViewModel(val repository: ClipboardRepository) : ViewModel()
