package com.obvino.qwerty_keyboard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvino.core.data.qwerty.CapsLockState
import com.obvino.qwerty_keyboard.databinding.QwertyLayoutBinding
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The QWERTY keyboard. A typing key reports its text, in capitals while shift or caps lock is on;
 * shift cycles off → shift (one capital) → caps lock → off. Other keys, shift too, report only themselves.
 */
class QWERTYKeyboardView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    internal val binding: QwertyLayoutBinding = QwertyLayoutBinding.inflate(LayoutInflater.from(context), this)
    val capsLockState = MutableStateFlow(CapsLockState())

    /** Every key, with the text it types, or null for a key that types none. */
    val qwertyButtonMap: Map<View, String?> = with(binding) {
        listOf(
            key1, key2, key3, key4, key5, key6, key7, key8, key9, key0,
            keyQ, keyW, keyE, keyR, keyT, keyY, keyU, keyI, keyO, keyP,
            keyA, keyS, keyD, keyF, keyG, keyH, keyJ, keyK, keyL, keyAtMark,
            keyZ, keyX, keyC, keyV, keyB, keyN, keyM, keyTouten, keyKuten
        ).associateWith<View, String?> { (it as QWERTYButton).text.toString() } + (keySpace to " ") + listOf(
            keyShift, keyDelete, keySwitchDefault, key123, switchNumberLayout, switchRomajiEnglish,
            cursorLeft, cursorRight, keyReturn
        ).associateWith { null }
    }

    /** Called with each key pressed and the text it types. */
    var onKey: ((View, String?) -> Unit)? = null

    init {
        qwertyButtonMap.keys.forEach { key -> key.setOnClickListener { press(key) } }
    }

    private fun press(key: View) {
        val state = capsLockState.value
        val text = qwertyButtonMap[key]
        if (key == binding.keyShift) {
            capsLockState.value = when {
                state.capsLockOn -> CapsLockState()
                state.shiftOn -> CapsLockState(capsLockOn = true)
                else -> CapsLockState(shiftOn = true)
            }
        } else if (text != null && state.shiftOn) capsLockState.value = CapsLockState()
        onKey?.invoke(key, if (state.shiftOn || state.capsLockOn) text?.uppercase() else text)
    }
}
