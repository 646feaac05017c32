/*
 * Writes and reads tapped symbols through Room's low-level APIs instead of a DAO. insert runs on
 * Room's write path inside one transaction: the shared delete statement is bound to the mode and
 * symbol and run first, and then a new row stamped with the current time is inserted. getByMode
 * binds the mode and limit to a pooled query and maps its cursor to symbol strings.
 */
package com.obvino.data.clicked_symbol

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.dao.SharedDeleteStatement
import com.obvino.core.data.clicked_symbol.SymbolMode
import com.obvino.markdownhelperkeyboard.database.AppDatabase
import userword.run

/**
 * The symbols tapped on the symbol keyboard, per mode; a symbol tapped again moves to the front.
 */
class ClickedSymbolRepository(private val db: AppDatabase) {
    private val insertAdapter = object : EntityInsertionAdapter<ClickedSymbol>(db) {
        // nullif(?, 0) stores NULL for the default id 0, so SQLite assigns a new row id.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `clicked_symbol_history` (`id`,`mode`,`symbol`,`timestamp`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ClickedSymbol) {
            statement.bindLong(1, entity.id)
            // Modes are stored by enum name, so renaming a SymbolMode constant leaves its old rows
            // unmatched.
            statement.bindString(2, entity.mode.name)
            statement.bindString(3, entity.symbol)
            statement.bindLong(4, entity.timestamp)
        }
    }
    private val deleteStatement = SharedDeleteStatement(db, 4)

    suspend fun insert(mode: SymbolMode, symbol: String) {
        CoroutinesRoom.execute(db, true) {
            // If either step throws, both are rolled back.
            db.runInTransaction {
                run(deleteStatement) {
                    bindString(1, mode.name)
                    bindString(2, symbol)
                }
                insertAdapter.insert(ClickedSymbol(mode = mode, symbol = symbol, timestamp = System.currentTimeMillis()))
            }
        }
    }

    /** The symbols of this mode, most recent first. */
    suspend fun getByMode(mode: SymbolMode, limit: Int): List<String> {
        // Rows with equal timestamps fall back to id, so the later insert sorts first.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM clicked_symbol_history WHERE mode = ? ORDER BY timestamp DESC, id DESC LIMIT ?", 2
        )
        statement.bindString(1, mode.name)
        statement.bindLong(2, limit.toLong())
        return CoroutinesRoom.execute(db, false, CancellationSignal()) {
            try {
                query(db, statement, false, null).use { cursor ->
                    val symbolColumn = getColumnIndexOrThrow(cursor, "symbol")
                    List(cursor.count) { cursor.moveToNext(); cursor.getString(symbolColumn) }
                }
            } finally {
                // Returns the pooled query even when the read throws; it must not be used
                // afterwards.
                statement.release()
            }
        }
    }
}
