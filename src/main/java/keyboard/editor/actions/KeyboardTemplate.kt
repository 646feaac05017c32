package keyboard.editor.actions

import com.obvino.custom_keyboard.data.KeyboardLayout

/** Minimal stand-in (helper A) with the agreed shape; the KEYBOARDS branch's version replaces it. */
data class KeyboardTemplate(val name: String, val layout: KeyboardLayout)
