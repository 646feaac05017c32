/*
 * Room row of the clipboard history: text or image by itemType, with an id generated on insert.
 */
package com.obvino.markdownhelperkeyboard.clipboard_history.database

import android.graphics.Bitmap
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "clipboard_history")
data class ClipboardHistoryItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val itemType: ItemType,
    val textData: String?,
    val imageData: Bitmap?,
    val timestamp: Long
)
