/*
 * Restyles the keys for each capsLockState value, suspending while collecting.
 */
package com.obvino.qwerty_keyboard.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun QWERTYKeyboardView.collectCapsLockState() {
    capsLockState.collectLatest { capsLockState ->
        updateCapsLockKeys(capsLockState)
    }
}
