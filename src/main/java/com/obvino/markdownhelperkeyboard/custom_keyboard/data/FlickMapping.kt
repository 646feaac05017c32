/*
 * Room row for one flick of a key: the action stored for a state index and a direction.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import androidx.room.Entity
import androidx.room.ForeignKey
import com.obvino.custom_keyboard.data.FlickDirection

/**
 * The composite key allows one action per key, state and direction; deleting the key deletes its
 * flicks.
 */
@Entity(
    tableName = "flick_mappings",
    primaryKeys = ["ownerKeyId", "stateIndex", "flickDirection"],
    foreignKeys = [ForeignKey(
        entity = KeyDefinition::class,
        parentColumns = ["keyId"],
        childColumns = ["ownerKeyId"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class FlickMapping(
    val ownerKeyId: Long,
    val stateIndex: Int,
    val flickDirection: FlickDirection,
    val actionType: String,
    val actionValue: String?
)
