@file:JvmName("EditorSwitch")

package com.obvino.symbol_keyboard

import keyboard.editor.actions.KeyboardState

/** The editor state with its switch set to [checked] (Java cannot call copy with named arguments). */
fun KeyboardState.withChecked(checked: Boolean) = copy(isChecked = checked)
