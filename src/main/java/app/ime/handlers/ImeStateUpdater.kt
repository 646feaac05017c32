package app.ime.handlers

import app.ui.binding.KeyboardController
import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.ime_service.KeyboardPanel

/** Shows the part of the input view that the keyboard state names. */
class ImeStateUpdater(
    private val service: IMEService,
    private val holder: KeyboardController
) : suspend (Pair<TenKeyQWERTYMode, KeyboardPanel>) -> Unit {
    override suspend fun invoke(state: Pair<TenKeyQWERTYMode, KeyboardPanel>) {
        val (mode, panel) = state
        holder.show(
            when (panel) {
                KeyboardPanel.SYMBOLS -> holder.symbolView
                KeyboardPanel.SETTINGS -> holder.settingsView
                KeyboardPanel.KEYS -> if (mode == TenKeyQWERTYMode.QWERTY) holder.qwertyView else holder.keyboardView
            }
        )
        // The symbol and settings panels type nothing into the composing input: it is kept as typed.
        if (panel != KeyboardPanel.KEYS) service.finishComposingText()
        if (panel == KeyboardPanel.SYMBOLS) holder.symbolView.showMode(service.settings.symbolFirstTab ?: holder.symbolView.mode)
    }
}
