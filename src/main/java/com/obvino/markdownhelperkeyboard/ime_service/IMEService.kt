package com.obvino.markdownhelperkeyboard.ime_service

import android.inputmethodservice.InputMethodService
import android.view.View
import android.widget.FrameLayout

/**
 * The keyboard.
 */
class IMEService : InputMethodService() {
    override fun onCreateInputView(): View = FrameLayout(this)
}
