package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import androidx.fragment.app.viewModels
import app.di.HiltFragmentBase

/** The custom keyboard editor. */
class KeyboardEditorFragment : HiltFragmentBase() {
    val viewModel: KeyboardEditorViewModel by viewModels()
}
