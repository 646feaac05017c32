package com.obvino.markdownhelperkeyboard.ime_service

import kotlinx.coroutines.flow.MutableStateFlow

/** The text being composed: typed but not yet committed to the field. */
class InputState {
    val inputText = MutableStateFlow("")
}

/** What the input view shows below its tool keys besides the keys. */
enum class KeyboardPanel {
    KEYS, SYMBOLS, SETTINGS
}
