package com.obvino.markdownhelperkeyboard.learning.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A learned conversion: the input (reading) and the output it was converted to.
 */
@Entity(tableName = "learn_table", indices = [Index("input")])
data class LearnEntity(
    val input: String,
    val out: String,
    val score: Int,
    val leftId: Short?,
    val rightId: Short?,
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null
)
