package app.ime.handlers

import com.obvino.markdownhelperkeyboard.ime_service.IMEService

/**
 * Emits false on the service's keyboard visibility flow.
 */
class HideFlagEmitter(private val service: IMEService) {

    suspend fun emit() {
        // Emits immediately, without the delay that ShowFlagEmitter applies.
        service.keyboardShownFlow.emit(false)
    }
}
