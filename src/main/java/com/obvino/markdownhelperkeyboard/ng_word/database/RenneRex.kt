package com.obvino.markdownhelperkeyboard.ng_word.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * An NG word: a reading (yomi) and the word (tango) never to be offered for it.
 */
@Entity(tableName = "ng_word", indices = [Index("yomi")])
data class RenneRex(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val yomi: String,
    val tango: String
)
