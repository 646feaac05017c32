package userword

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.concurrent.Callable

/**
 * Maps the rows of a table with user_word's columns (id, word, reading, posIndex, posScore) through
 * row. Kind 0 backs a LiveData of all rows and keeps its query; any other kind runs once and
 * releases it.
 */
open class WordRowsQuery<T>(
    private val db: RoomDatabase,
    private val statement: RoomSQLiteQuery,
    private val kind: Int,
    private val row: (Int, String, String, Int, Int) -> T
) : Callable<List<@JvmSuppressWildcards T>> {

    override fun call(): List<T> {
        try {
            query(db, statement, false, null).use { cursor ->
                val id = getColumnIndexOrThrow(cursor, "id")
                val word = getColumnIndexOrThrow(cursor, "word")
                val reading = getColumnIndexOrThrow(cursor, "reading")
                val posIndex = getColumnIndexOrThrow(cursor, "posIndex")
                val posScore = getColumnIndexOrThrow(cursor, "posScore")
                val rows = ArrayList<T>(cursor.count)
                while (cursor.moveToNext()) {
                    rows.add(
                        row(
                            cursor.getInt(id), cursor.getString(word), cursor.getString(reading),
                            cursor.getInt(posIndex), cursor.getInt(posScore)
                        )
                    )
                }
                return rows
            }
        } finally {
            if (kind != 0) statement.release()
        }
    }

    protected fun finalize() {
        if (kind == 0) statement.release()
    }
}
