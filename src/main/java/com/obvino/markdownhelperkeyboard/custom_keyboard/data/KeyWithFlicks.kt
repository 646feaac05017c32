/*
 * A key row with the flick rows whose ownerKeyId matches its keyId.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import androidx.room.Embedded
import androidx.room.Relation

data class KeyWithFlicks(
    @Embedded val key: KeyDefinition,
    @Relation(parentColumn = "keyId", entityColumn = "ownerKeyId")
    val flicks: List<FlickMapping>
)
