/*
 * Declares the Room database over ten entity tables at schema version 12, with schema export
 * turned off so no schema file is written at build time. Room reads the annotation's entity list
 * to know which tables the database holds.
 */
package com.obvino.markdownhelperkeyboard.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.obvino.data.clicked_symbol.ClickedSymbol
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate

/**
 * The app's database. Its generated parts (open helper, schema, DAO code) are AppDatabase_Impl,
 * app.database.ComplexColor and app.compat.CompatWrapper.
 */
@Database(
    entities = [
        LearnEntity::class, ClickedSymbol::class, UserWord::class, CustomKeyboardLayout::class,
        KeyDefinition::class, FlickMapping::class, UserTemplate::class, ClipboardHistoryItem::class,
        RomajiMapEntity::class, RenneRex::class
    ],
    version = 12,
    exportSchema = false
)
/**
 * It stays abstract because Room creates the database through a subclass, and it declares no DAO
 * accessors of its own.
 */
abstract class AppDatabase : RoomDatabase()
