/*
 * Maps a CapsLockState onto the keys in qwertyButtonMap: each AppCompatButton goes all-caps when
 * either flag is set, and the image button matching binding.keyShift gets one of three icons.
 * Other image buttons keep their image.
 */
package com.obvino.qwerty_keyboard.ui

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton

import com.obvino.core.R
import com.obvino.core.data.qwerty.CapsLockState

internal fun QWERTYKeyboardView.updateCapsLockKeys(capsLockState: CapsLockState) {
    // With both flags set, caps lock wins and shows the caps_lock icon.
    if (capsLockState.shiftOn && capsLockState.capsLockOn) {
        qwertyButtonMap.keys.forEach { view ->
            if (view is AppCompatButton) {
                view.isAllCaps = true
            }
            if (view is AppCompatImageButton) {
                if (view.id == binding.keyShift.id) {
                    view.setImageResource(R.drawable.caps_lock)
                }
            }
        }
    } else if (!capsLockState.shiftOn && capsLockState.capsLockOn) {
        // Caps lock alone renders exactly like both flags, so shift never changes the display
        // while caps lock is on.
        qwertyButtonMap.keys.forEach { view ->
            if (view is AppCompatButton) {
                view.isAllCaps = true
            }
            if (view is AppCompatImageButton) {
                if (view.id == binding.keyShift.id) {
                    view.setImageResource(R.drawable.caps_lock)
                }
            }
        }
    } else if (capsLockState.shiftOn && !capsLockState.capsLockOn) {
        // Shift alone also uppercases every text button; only the filled shift icon tells it apart
        // from caps lock.
        qwertyButtonMap.keys.forEach { view ->
            if (view is AppCompatButton) {
                view.isAllCaps = true
            }
            if (view is AppCompatImageButton) {
                if (view.id == binding.keyShift.id) {
                    view.setImageResource(R.drawable.shift_fill_24px)
                }
            }
        }
    } else {
        // Neither flag: buttons show their own text casing and shift gets the outline icon.
        qwertyButtonMap.keys.forEach { view ->
            if (view is AppCompatButton) {
                view.isAllCaps = false
            }
            if (view is AppCompatImageButton) {
                if (view.id == binding.keyShift.id) {
                    view.setImageResource(R.drawable.shift_24px)
                }
            }
        }
    }
}
