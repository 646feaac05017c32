/*
 * Room row of the user_word table, holding a word, its reading, and a part-of-speech index and
 * score.
 */
package com.obvino.markdownhelperkeyboard.user_dictionary.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexed on reading; an id of 0 lets Room assign one on insert.
 */
@Entity(tableName = "user_word", indices = [Index("reading")])
data class UserWord(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val word: String,
    val reading: String,
    val posIndex: Int,
    val posScore: Int
)
