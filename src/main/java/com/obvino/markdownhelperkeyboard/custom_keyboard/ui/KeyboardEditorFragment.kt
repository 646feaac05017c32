package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import androidx.fragment.app.viewModels
import app.di.HiltFragmentBase

/** Minimal stand-in (helper A) with what DialogActionListener calls; the KEYBOARDS branch's full editor replaces it. */
class KeyboardEditorFragment : HiltFragmentBase() {
    val viewModel: KeyboardEditorViewModel by viewModels()
}
