/*
 * Does one piece of romaji_maps work chosen by kind. Kind 5 clears the active flag of every map in
 * a transaction and returns Unit. Any other kind reads the query's rows into RomajiMapEntity
 * objects, parsing each mapData JSON with the DAO's converter, and returns the list for 0 or else
 * the first map or null.
 */
package app.database.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.romaji.RomajiDao
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import java.util.concurrent.Callable

/**
 * Work on romaji_maps: kind 0 maps every row of the query, kind 1 its first row or null, and kind
 * 5 clears isActive on every map inside a transaction.
 */
class RomajiQueryCallable(
    private val kind: Int,
    private val dao: RomajiDao,
    private val query: RoomSQLiteQuery? = null
) : Callable<Any?> {

    override fun call(): Any? {
        if (kind == 5) {
            dao.database.runInTransaction<Int> { userword.run(dao.clearActiveStatement) {} }
            return Unit
        }
        // Every kind but 5 needs a query; without one this throws.
        query(dao.database, query!!, false, null).use { cursor ->
            val id = getColumnIndexOrThrow(cursor, "id")
            val name = getColumnIndexOrThrow(cursor, "name")
            val mapData = getColumnIndexOrThrow(cursor, "mapData")
            // isActive and isDeletable are integer columns; any non-zero value reads as true.
            val isActive = getColumnIndexOrThrow(cursor, "isActive")
            val isDeletable = getColumnIndexOrThrow(cursor, "isDeletable")
            val maps = ArrayList<RomajiMapEntity>(cursor.count)
            while (cursor.moveToNext()) {
                @Suppress("UNCHECKED_CAST")
                maps.add(
                    RomajiMapEntity(
                        id = cursor.getLong(id),
                        name = cursor.getString(name),
                        mapData = dao.mapConverter.parseJsonToMap(cursor.getString(mapData)) as Map<String, Pair<String, Int>>,
                        isActive = cursor.getInt(isActive) != 0,
                        isDeletable = cursor.getInt(isDeletable) != 0
                    )
                )
            }
            return if (kind == 0) maps else maps.firstOrNull()
        }
    }

    /**
     * The query is released only when this object is finalized, not after call.
     */
    protected fun finalize() {
        query?.release()
    }
}
