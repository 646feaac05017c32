package app.ime.handlers

import app.ui.binding.KeyboardController
import com.obvino.custom_keyboard.data.KeyboardLayout

/** Puts the layout the keyboard state names on the keyboard view. */
class HolderStateCollector(private val holder: KeyboardController) : suspend (KeyboardLayout) -> Unit {
    override suspend fun invoke(layout: KeyboardLayout) {
        holder.keyboardView.setKeyboard(layout)
    }
}
