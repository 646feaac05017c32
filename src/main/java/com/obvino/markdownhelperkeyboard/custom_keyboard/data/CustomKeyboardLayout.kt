/*
 * Room row for a stored keyboard layout: its grid size, romaji flag and creation time, with the id
 * generated on insert.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "keyboard_layouts")
data class CustomKeyboardLayout(
    @PrimaryKey(autoGenerate = true)
    val layoutId: Long = 0,
    val name: String,
    val columnCount: Int,
    val rowCount: Int,
    val isRomaji: Boolean,
    val createdAt: Long = System.currentTimeMillis()
)
