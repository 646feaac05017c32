package keyboard.editor.actions

import com.obvino.custom_keyboard.data.KeyboardLayout

/** Minimal stand-in (helper A) with the agreed fields; the KEYBOARDS branch's version replaces it. */
data class KeyboardState(
    val layout: KeyboardLayout = KeyboardLayout(emptyList(), emptyMap(), 0, 0),
    val name: String = "",
    val isReady: Boolean = false,
    val showDuplicateNameDialog: Boolean = false,
    val isSaveCompleted: Boolean = false,
    val isChecked: Boolean = false,
)
