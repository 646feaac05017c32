/*
 * Reads and writes learn_table through the DAO's database with Room's coroutine helpers. Reads map
 * rows with LearnQueryCallable in mode 1, so every row comes back as a list. Writes run inside a
 * transaction. saveEntry looks up the stored pair first so that an update keeps the stored row's
 * id.
 */
package app.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.database.dao.AppDao
import app.database.dao.LearnQueryCallable
import androidx.room.SharedSQLiteStatement
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import kotlinx.coroutines.flow.Flow

/**
 * The learned conversions (learn_table): what an input was converted to, with a score.
 */
class LearnRepository(private val dao: AppDao) {

    /**
     * The flow runs the query again whenever learn_table changes.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeAll(): Flow<List<LearnEntity>> = CoroutinesRoom.createFlow(
        dao.database, false, arrayOf("learn_table"),
        LearnQueryCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM learn_table ORDER BY input ASC", 0), 1)
    ) as Flow<List<LearnEntity>>

    @Suppress("UNCHECKED_CAST")
    suspend fun findByInput(input: String): List<LearnEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM learn_table WHERE input = ? ORDER BY score DESC", 1)
        query.bindString(1, input)
        return CoroutinesRoom.execute(dao.database, false, android.os.CancellationSignal(), LearnQueryCallable(dao, query, 1)) as List<LearnEntity>
    }

    /**
     * Records a conversion: a pair already learned gets the entry's score, a new pair is added.
     */
    suspend fun saveEntry(entry: LearnEntity) {
        val stored = dao.findLearnByInputAndOut(entry.input, entry.out) as LearnEntity?
        CoroutinesRoom.execute(dao.database, true) {
            dao.database.runInTransaction {
                if (stored == null) {
                    dao.insertLearnAdapter.insert(entry)
                } else {
                    // Copying the stored id onto the entry makes the update hit the stored row,
                    // while score and the other fields come from the new entry.
                    dao.updateLearnAdapter.handle(entry.copy(id = stored.id))
                }
            }
        }
    }

    suspend fun delete(input: String, out: String) = run(dao.deleteLearnByInputAndOutStatement, input, out)

    suspend fun deleteAll() = run(dao.deleteAllLearnStatement)

    /**
     * Binds each argument in order to placeholders 1, 2 and so on; deleteAll passes none.
     */
    private suspend fun run(statement: SharedSQLiteStatement, vararg args: String) {
        CoroutinesRoom.execute(dao.database, true) {
            dao.database.runInTransaction<Int> {
                userword.run(statement) { args.forEachIndexed { i, arg -> bindString(i + 1, arg) } }
            }
        }
    }
}
