package keyboard.editor.actions

import com.obvino.custom_keyboard.data.KeyboardLayout

/**
 * What the keyboard editor shows: the layout being edited, its name, whether it is loaded, the
 * duplicate-name dialog, whether the save is done, and the editor's switch (romaji input).
 */
data class KeyboardState(
    val layout: KeyboardLayout,
    val name: String = "",
    val isReady: Boolean = false,
    val showDuplicateNameDialog: Boolean = false,
    val isSaveCompleted: Boolean = false,
    val isChecked: Boolean = false
)
