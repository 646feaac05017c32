package com.obvino.core.data.tablet

/**
 * タブレットUI用のCapsLock状態ステート
 * @param shiftOn Shift単発入力状態
 * @param capsLockOn CapsLock固定状態
 * @param zenkakuOn 全角モード
 */
data class TabletCapsLockState(
    val shiftOn: Boolean = false,
    val capsLockOn: Boolean = false,
    val zenkakuOn: Boolean = false
)
