/*
 * Room query result: a layout row with all its keys, each loaded with its flicks.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import androidx.room.Embedded
import androidx.room.Relation

data class FullKeyboardLayout(
    @Embedded val layout: CustomKeyboardLayout,
    @Relation(entity = KeyDefinition::class, parentColumn = "layoutId", entityColumn = "ownerLayoutId")
    val keysWithFlicks: List<KeyWithFlicks>
)
