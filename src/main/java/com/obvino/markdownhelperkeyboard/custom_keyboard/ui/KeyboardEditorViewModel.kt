package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import androidx.lifecycle.ViewModel
import app.data.KeyboardLayoutRepository

class KeyboardEditorViewModel(val repository: KeyboardLayoutRepository) : ViewModel()
