package app.ime.handlers

import app.ui.binding.KeyboardController
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import java.text.SimpleDateFormat
import java.util.Calendar

/** Inserts the date and time of the key press, as yyyy/MM/dd HH:mm in the keyboard's locale. */
class TimestampInsertAction(
    private val service: IMEService,
    private val currentTime: Calendar,
    private val holder: KeyboardController
) {
    operator fun invoke() {
        val locale = holder.resources.configuration.locales[0]
        service.commitText(SimpleDateFormat("yyyy/MM/dd HH:mm", locale).format(currentTime.time))
    }
}
