package app.ime.handlers

import app.ui.binding.KeyboardController
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the service's layout state flow, handling only the latest value.
 */
class LayoutStateCollector(
    private val service: IMEService,
    private val holder: KeyboardController
) {

    suspend fun collect() {
        // collectLatest cancels HolderStateCollector work for a value when a newer one arrives.
        service.layoutStateFlow.collectLatest(HolderStateCollector(holder))
    }
}
