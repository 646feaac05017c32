package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import com.obvino.custom_keyboard.data.KeyActionMapper
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyboardLayout

/**
 * The stored layout as the editor and the keyboard see it: each key's id is its keyIdentifier, and
 * its flicks become one map per state index, in index order.
 */
fun FullKeyboardLayout.toKeyboardLayout(): KeyboardLayout = KeyboardLayout(
    keys = keysWithFlicks.map { (key) ->
        KeyData(
            key.keyIdentifier, key.label, key.row, key.column, key.rowSpan, key.colSpan, key.keyType,
            key.isSpecialKey, KeyActionMapper.toKeyAction(key.action)
        )
    },
    flickKeyMaps = keysWithFlicks.filter { it.flicks.isNotEmpty() }.associate { (key, flicks) ->
        key.keyIdentifier to flicks.groupBy { it.stateIndex }.toSortedMap().values.map { state ->
            state.mapNotNull { flick -> flick.toFlickAction()?.let { flick.flickDirection to it } }.toMap()
        }
    },
    columnCount = layout.columnCount,
    rowCount = layout.rowCount,
    isRomaji = layout.isRomaji
)
