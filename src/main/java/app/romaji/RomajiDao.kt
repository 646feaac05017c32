/*
 * Reads and writes the romaji_maps table through Room. The three readers are flows that run their
 * query again whenever romaji_maps changes. getAllMaps emits a list, while getMapById and
 * getActiveMap emit one row or null. Each write runs through CoroutinesRoom.execute inside a
 * transaction. Inserts bind rows here and store mapData as JSON, using the Gson that mapConverter
 * holds.
 */
package app.romaji

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.dao.LearnUpdateDeleteAdapter
import app.database.dao.RomajiQueryCallable
import app.database.dao.SharedDeleteStatement
import app.database2.EntityUpdateAdapter
import app.layout.dao.SuspendDaoCall
import app.menu.MenuCallbackAdapter
import androidx.room.withTransaction
import com.google.gson.Gson
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.database.AppDatabase
import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl
import kotlinx.coroutines.flow.Flow

/**
 * Database access for romaji_maps. mapData is stored as JSON through mapConverter.
 */
class RomajiDao(@JvmField val database: AppDatabase) {
    /**
     * Its target is cast to Gson each time a row is bound.
     */
    @JvmField
    val mapConverter = MenuCallbackAdapter(14)

    /** "UPDATE romaji_maps SET isActive = 1 WHERE id = ?" */
    @JvmField
    val setActiveStatement = SharedDeleteStatement(database, 15)

    @JvmField
    val clearActiveStatement = SharedDeleteStatement(database, 14)

    private val insertAdapter = object : EntityInsertionAdapter<RomajiMapEntity>(database) {
        // nullif(?, 0) binds NULL for id 0, so SQLite assigns a new id. A non-zero id replaces the
        // row that has that id.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `romaji_maps` (`id`,`name`,`mapData`,`isActive`,`isDeletable`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: RomajiMapEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.name)
            // mapData is stored as JSON text.
            statement.bindString(3, (mapConverter.target as Gson).toJson(entity.mapData))
            // Booleans are stored as 1 or 0, which is what the isActive = 1 query depends on.
            statement.bindLong(4, if (entity.isActive) 1 else 0)
            statement.bindLong(5, if (entity.isDeletable) 1 else 0)
        }
    }
    private val updateAdapter = EntityUpdateAdapter(this, database as AppDatabase_Impl, 1)
    private val deleteAdapter = LearnUpdateDeleteAdapter(database, 6)

    /**
     * RomajiQueryCallable mode 0 reads every row into a list, ordered by id.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAllMaps(): Flow<List<RomajiMapEntity>> = CoroutinesRoom.createFlow(
        database, false, arrayOf("romaji_maps"),
        RomajiQueryCallable(0, this, RoomSQLiteQuery.acquire("SELECT * FROM romaji_maps ORDER BY id ASC", 0))
    ) as Flow<List<RomajiMapEntity>>

    @Suppress("UNCHECKED_CAST")
    fun getMapById(id: Long): Flow<RomajiMapEntity?> = CoroutinesRoom.createFlow(
        database, false, arrayOf("romaji_maps"),
        RomajiQueryCallable(1, this, RoomSQLiteQuery.acquire("SELECT * FROM romaji_maps WHERE id = ?", 1).apply { bindLong(1, id) })
    ) as Flow<RomajiMapEntity?>

    /**
     * With LIMIT 1, this emits one row even if several are flagged active, and null when none is.
     */
    @Suppress("UNCHECKED_CAST")
    fun getActiveMap(): Flow<RomajiMapEntity?> = CoroutinesRoom.createFlow(
        database, false, arrayOf("romaji_maps"),
        RomajiQueryCallable(1, this, RoomSQLiteQuery.acquire("SELECT * FROM romaji_maps WHERE isActive = 1 LIMIT 1", 0))
    ) as Flow<RomajiMapEntity?>

    /**
     * Returns the row id that was inserted or replaced.
     */
    suspend fun insert(entity: RomajiMapEntity): Long =
        CoroutinesRoom.execute(database, true) { database.runInTransaction<Long> { insertAdapter.insertAndReturnId(entity) } }

    suspend fun update(entity: RomajiMapEntity) =
        CoroutinesRoom.execute(database, true) { database.runInTransaction<Int> { updateAdapter.handle(entity) } }

    /**
     * The row to delete is identified by the id alone.
     */
    suspend fun delete(id: Long) = CoroutinesRoom.execute(database, true) {
        database.runInTransaction<Int> { deleteAdapter.handle(RomajiMapEntity(id = id, name = "", mapData = emptyMap())) }
    }

    suspend fun count(): Int = CoroutinesRoom.execute(database, false) {
        // Returns 0 if the cursor has no row.
        database.query("SELECT count(*) FROM romaji_maps", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    /** Makes the map with this id the only active one. */
    @Suppress("UNCHECKED_CAST")
    suspend fun setActive(id: Long) {
        database.withTransaction(SuspendDaoCall(this, id, 1) as suspend () -> Any?)
    }
}
