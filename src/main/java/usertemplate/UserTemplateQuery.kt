package usertemplate

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate
import java.util.concurrent.Callable

/**
 * Maps user_template rows. Kind 0 backs the LiveData of all templates and keeps its query; any other kind
 * runs once and releases it.
 */
class UserTemplateQuery(private val dao: UserTemplateDao, private val statement: RoomSQLiteQuery, private val kind: Int) :
    Callable<List<@JvmSuppressWildcards UserTemplate>> {

    override fun call(): List<UserTemplate> {
        try {
            query(dao.db, statement, false, null).use { cursor ->
                val id = getColumnIndexOrThrow(cursor, "id")
                val word = getColumnIndexOrThrow(cursor, "word")
                val reading = getColumnIndexOrThrow(cursor, "reading")
                val posIndex = getColumnIndexOrThrow(cursor, "posIndex")
                val posScore = getColumnIndexOrThrow(cursor, "posScore")
                val templates = ArrayList<UserTemplate>(cursor.count)
                while (cursor.moveToNext()) {
                    templates.add(
                        UserTemplate(
                            cursor.getInt(id), cursor.getString(word), cursor.getString(reading),
                            cursor.getInt(posIndex), cursor.getInt(posScore)
                        )
                    )
                }
                return templates
            }
        } finally {
            if (kind != 0) statement.release()
        }
    }

    protected fun finalize() {
        if (kind == 0) statement.release()
    }
}
