package com.obvino.custom_keyboard.layout

import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyboardLayout

/** The layouts the app ships. */
object KeyboardDefaultLayouts {
    /** Digits 1–9 and 0 with the delete and return keys, four columns by four rows. */
    fun createNumberLayout(): KeyboardLayout {
        val digits = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", ",")
        val keys = digits.mapIndexed { i, digit -> KeyData(digit, digit, i / 3, i % 3) } + listOf(
            KeyData("delete", "", 0, 3, rowSpan = 2, isSpecialKey = true, action = KeyAction.Delete),
            KeyData("enter", "", 2, 3, rowSpan = 2, isSpecialKey = true, action = KeyAction.Enter)
        )
        return KeyboardLayout(keys, emptyMap(), columnCount = 4, rowCount = 4)
    }
}
