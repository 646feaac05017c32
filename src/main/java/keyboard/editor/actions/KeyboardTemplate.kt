package keyboard.editor.actions

import com.obvino.custom_keyboard.data.KeyboardLayout

/** A layout the editor offers to start from; its flick maps are keyed by key label. */
data class KeyboardTemplate(val name: String, val layout: KeyboardLayout)
