package userword

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import java.util.concurrent.Callable

/**
 * Maps user_word rows. Kind 0 backs the LiveData of all words and keeps its query; any other kind
 * runs once and releases it.
 */
class UserWordQuery(private val dao: UserWordDao, private val statement: RoomSQLiteQuery, private val kind: Int) :
    Callable<List<@JvmSuppressWildcards UserWord>> {

    override fun call(): List<UserWord> {
        try {
            query(dao.db, statement, false, null).use { cursor ->
                val id = getColumnIndexOrThrow(cursor, "id")
                val word = getColumnIndexOrThrow(cursor, "word")
                val reading = getColumnIndexOrThrow(cursor, "reading")
                val posIndex = getColumnIndexOrThrow(cursor, "posIndex")
                val posScore = getColumnIndexOrThrow(cursor, "posScore")
                val words = ArrayList<UserWord>(cursor.count)
                while (cursor.moveToNext()) {
                    words.add(
                        UserWord(
                            cursor.getInt(id), cursor.getString(word), cursor.getString(reading),
                            cursor.getInt(posIndex), cursor.getInt(posScore)
                        )
                    )
                }
                return words
            }
        } finally {
            if (kind != 0) statement.release()
        }
    }

    protected fun finalize() {
        if (kind == 0) statement.release()
    }
}
