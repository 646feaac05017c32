package com.obvino.core.data.qwerty

/**
 * QWERTY用のShift/CapsLock状態
 */
data class CapsLockState(
    val shiftOn: Boolean = false,
    val capsLockOn: Boolean = false,
)
