package app.ime.handlers

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.delay

/**
 * Emits true on the service's keyboard visibility flow after a short delay.
 */
class ShowFlagEmitter(private val service: IMEService) {

    suspend fun emit() {
        // Emission waits 32 ms; callers are suspended for that time.
        delay(32)
        service.keyboardShownFlow.emit(true)
    }
}
