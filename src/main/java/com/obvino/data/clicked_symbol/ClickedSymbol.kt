package com.obvino.data.clicked_symbol

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvino.core.data.clicked_symbol.SymbolMode

/**
 * A symbol tapped on the symbol keyboard, under the mode (tab) it was tapped in.
 */
@Entity(tableName = "clicked_symbol_history")
data class ClickedSymbol(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val mode: SymbolMode,
    val symbol: String,
    val timestamp: Long
)
