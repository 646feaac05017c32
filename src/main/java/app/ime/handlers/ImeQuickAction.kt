package app.ime.handlers

import app.ui.binding.KeyboardController
import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.markdownhelperkeyboard.ime_service.IMEService

/** The quick action: pastes the newest text of the clipboard history that the keyboard offers. */
class ImeQuickAction(private val service: IMEService, private val controller: KeyboardController) {
    operator fun invoke() {
        val text = controller.symbolView.clipboardItems.firstNotNullOfOrNull { (it as? ClipboardItem.Text)?.text }
        if (text != null) service.commitText(text)
    }
}
