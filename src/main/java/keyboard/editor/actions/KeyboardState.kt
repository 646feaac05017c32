package keyboard.editor.actions

import com.obvino.custom_keyboard.data.KeyboardLayout

/** The keyboard editor's screen state. */
data class KeyboardState(
    val layout: KeyboardLayout = KeyboardLayout(emptyList(), emptyMap(), 0, 0),
    val name: String = "",
    val isReady: Boolean = false,
    val showDuplicateNameDialog: Boolean = false,
    val isSaveCompleted: Boolean = false,
    val isChecked: Boolean = false
)
