package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import androidx.lifecycle.ViewModel
import app.data.KeyboardLayoutRepository
import keyboard.editor.actions.KeyboardState
import kotlinx.coroutines.flow.MutableStateFlow

class KeyboardEditorViewModel(val repository: KeyboardLayoutRepository) : ViewModel() {
    /** Minimal (helper A): the editor state DialogActionListener updates; the KEYBOARDS branch's version replaces this file. */
    val state = MutableStateFlow(KeyboardState())
}
