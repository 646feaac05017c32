/*
 * Room row for a named romaji map, where each key maps to a pair of romaji text and a number.
 */
package com.obvino.markdownhelperkeyboard.custom_romaji.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RomajiMapEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,

    val name: String,

    val mapData: Map<String, Pair<String, Int>>,

    val isActive: Boolean = false,

    val isDeletable: Boolean = true
)
