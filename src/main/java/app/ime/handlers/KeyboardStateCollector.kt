package app.ime.handlers

import app.ui.binding.KeyboardController
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the service's keyboard state flow, handling only the latest value.
 */
class KeyboardStateCollector(
    private val service: IMEService,
    private val holder: KeyboardController
) {

    /**
     * collectLatest cancels the ImeStateUpdater work for a value once a newer value arrives.
     */
    suspend fun collect() {
        service.keyboardStateFlow.collectLatest(ImeStateUpdater(service, holder))
    }
}
