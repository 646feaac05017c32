/*
 * Room row for one key of a stored layout, placed on the grid by row, column and spans.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obvino.custom_keyboard.data.KeyType

/**
 * Deleting a layout deletes its keys; the ownerLayoutId index serves loading a layout's keys and
 * the cascade.
 */
@Entity(
    tableName = "key_definitions",
    foreignKeys = [ForeignKey(
        entity = CustomKeyboardLayout::class,
        parentColumns = ["layoutId"],
        childColumns = ["ownerLayoutId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("ownerLayoutId")]
)
/**
 * keyId is the database id, and Room generates it when it is 0; keyIdentifier is the id the
 * editor's KeyData carries.
 */
data class KeyDefinition(
    @PrimaryKey(autoGenerate = true)
    val keyId: Long,
    val ownerLayoutId: Long,
    val label: String,
    val row: Int,
    val column: Int,
    val rowSpan: Int,
    val colSpan: Int,
    val keyType: KeyType,
    val isSpecialKey: Boolean,
    val drawableResId: Int?,
    val keyIdentifier: String,
    val action: String?
)
