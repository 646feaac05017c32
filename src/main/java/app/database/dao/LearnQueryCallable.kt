/*
 * Runs a learn_table query on the DAO's database and turns each row into a LearnEntity, finding
 * columns by name so their order does not matter. With mode 0 it returns only the first entity and
 * releases the statement itself. With any other mode it returns the whole list and leaves the
 * statement unreleased.
 */
package app.database.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import java.util.concurrent.Callable

/**
 * Maps learn_table rows: mode 0 gives the first row or null and releases the query, any other mode
 * every row (for a flow, which releases the query when it is collected).
 */
class LearnQueryCallable(
    private val dao: AppDao,
    private val statement: RoomSQLiteQuery,
    private val mode: Int
) : Callable<Any?> {

    override fun call(): Any? {
        try {
            query(dao.database, statement, false, null).use { cursor ->
                val input = getColumnIndexOrThrow(cursor, "input")
                val out = getColumnIndexOrThrow(cursor, "out")
                val score = getColumnIndexOrThrow(cursor, "score")
                val leftId = getColumnIndexOrThrow(cursor, "leftId")
                val rightId = getColumnIndexOrThrow(cursor, "rightId")
                val id = getColumnIndexOrThrow(cursor, "id")
                // Sized to the cursor's row count; an empty result gives an empty list, or null in
                // mode 0.
                val entries = ArrayList<LearnEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    entries.add(
                        LearnEntity(
                            input = cursor.getString(input),
                            out = cursor.getString(out),
                            score = cursor.getInt(score),
                            leftId = if (cursor.isNull(leftId)) null else cursor.getShort(leftId),
                            rightId = if (cursor.isNull(rightId)) null else cursor.getShort(rightId),
                            id = if (cursor.isNull(id)) null else cursor.getInt(id)
                        )
                    )
                }
                return if (mode == 0) entries.firstOrNull() else entries
            }
        } finally {
            // This is in finally so the statement is also released when getColumnIndexOrThrow
            // throws for a missing column.
            if (mode == 0) statement.release()
        }
    }
}
