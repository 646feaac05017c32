/*
 * Room row of the user_template table, holding a word, its reading, and a part-of-speech index and
 * score.
 */
package com.obvino.markdownhelperkeyboard.user_template.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexed on reading; an id of 0 lets Room assign one on insert.
 */
@Entity(tableName = "user_template", indices = [Index("reading")])
data class UserTemplate(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val word: String,
    val reading: String,
    val posIndex: Int,
    val posScore: Int
)
