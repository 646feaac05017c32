/*
 * Maps a fixed index to one behaviour: invoking the object either loads a drawable from the
 * service's application context, runs a side effect on the service, or returns a vibration service
 * handle. Indices 0 to 12 return drawables, 13 to 16 act on the service, and 17 and every other
 * index return a vibrator handle chosen by API level. The result is typed Any?, so callers must
 * cast it to what their index yields.
 */
package app.ime.handlers

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import com.obvino.markdownhelperkeyboard.ime_service.IMEService

/**
 * The index is fixed at construction, so every call on one instance takes the same branch;
 * negative or unlisted indices fall into the else branch.
 */
class ImeSystemProvider(private val service: IMEService, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> service.applicationContext.getDrawable(2131231048)
        1 -> service.applicationContext.getDrawable(2131231049)
        2 -> service.applicationContext.getDrawable(2131230848)
        3 -> service.applicationContext.getDrawable(2131230850)
        4 -> service.applicationContext.getDrawable(2131230887)
        5 -> service.applicationContext.getDrawable(2131230891)
        6 -> service.applicationContext.getDrawable(2131230936)
        7 -> service.applicationContext.getDrawable(2131230951)
        8 -> service.applicationContext.getDrawable(2131231045)
        9 -> service.applicationContext.getDrawable(2131230854)
        10 -> service.applicationContext.getDrawable(2131230856)
        11 -> service.applicationContext.getDrawable(2131230859)
        12 -> service.applicationContext.getDrawable(2131230950)
        13 -> {
            // Scroll the suggestion list back to the top unless its position is kept
            if (service.keepSuggestionPosition != true) {
                service.keyboardController?.suggestionList?.scrollToPosition(0)
            }
            // The branch yields Unit explicitly, so its value does not depend on whether the
            // scroll ran.
            Unit
        }

        14 -> {
            service.resetKeyboardState()
        }

        15 -> {
            service.updateKeyboardLayout()
        }

        16 -> {
            service.updateKeyboardLayout()
        }

        // Below Android S this returns the legacy Vibrator, and the safe cast gives null if the
        // service is not one; on S and later index 17 yields null.
        17 -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            service
                .getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        } else {
            null
        }

        else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Mirrors index 17: S and later return the VibratorManager, older releases null.
            service
                .getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        } else {
            null
        }
    }
}
