/*
 * Wraps Room access to the clipboard_history table in a Flow and in suspend writes, all run
 * through CoroutinesRoom against dao.database. Reads build a RoomSQLiteQuery and hand it to
 * ClipboardHistoryQuery. Writes go through DaoRegistry's callables and adapters, and the bulk ones
 * run inside runInTransaction.
 */
package app.ui.binding

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.database2.ClipboardHistoryQuery
import app.database2.DaoRegistry
import app.database2.DeleteItemCallable
import app.database2.UpdateItemCallable
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The clipboard history. Collecting it gives the stored items, newest first, again on every change.
 */
class ClipboardRepository(private val dao: DaoRegistry) : Flow<List<ClipboardHistoryItem>> {

    /**
     * Room re-runs this query whenever the clipboard_history table is invalidated, which is how
     * collectors see each change.
     */
    @Suppress("UNCHECKED_CAST")
    private val items = CoroutinesRoom.createFlow(
        dao.database, false, arrayOf("clipboard_history"),
        ClipboardHistoryQuery(dao, RoomSQLiteQuery.acquire("SELECT * FROM clipboard_history ORDER BY timestamp DESC", 0), 1)
    ) as Flow<List<ClipboardHistoryItem>>

    override suspend fun collect(collector: FlowCollector<List<ClipboardHistoryItem>>) = items.collect(collector)

    suspend fun getItem(id: Long): ClipboardHistoryItem? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM clipboard_history WHERE id = ?", 1)
        // Binding indexes start at 1 and match the single placeholder counted in acquire.
        query.bindLong(1, id)
        return CoroutinesRoom.execute(dao.database, false, CancellationSignal(), ClipboardHistoryQuery(dao, query, 0)) as ClipboardHistoryItem?
    }

    /** Stores the item: a new one (id 0) is added, one with a stored id replaces that row. */
    suspend fun save(item: ClipboardHistoryItem) {
        CoroutinesRoom.execute(dao.database, true, UpdateItemCallable(dao, item, 0))
    }

    suspend fun updateAll(items: List<ClipboardHistoryItem>) {
        // One transaction covers the whole list, and the row count from handleMultiple is its
        // result.
        CoroutinesRoom.execute(dao.database, true) { dao.database.runInTransaction<Int> { dao.updateAdapter.handleMultiple(items) } }
    }

    suspend fun deleteById(id: Long) {
        CoroutinesRoom.execute(dao.database, true, DeleteItemCallable(dao, id, 0))
    }

    /** Deletes the items stored before [time] (milliseconds since the epoch). */
    suspend fun deleteOlderThan(time: Long) {
        CoroutinesRoom.execute(dao.database, true) {
            dao.database.runInTransaction<Int> {
                // The comparison is strict: with time 1000, a row stamped 999 is deleted and one
                // stamped 1000 stays.
                dao.database.compileStatement("DELETE FROM clipboard_history WHERE timestamp < ?").run {
                    bindLong(1, time)
                    executeUpdateDelete()
                }
            }
        }
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(dao.database, true) { dao.database.runInTransaction<Int> { userword.run(dao.clearAdapter) {} } }
    }
}
