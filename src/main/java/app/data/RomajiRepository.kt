package app.data

import android.content.Context
import app.romaji.RomajiDao
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The romaji maps: each maps input to kana; exactly one is active, and the built-in one cannot be
 * deleted.
 */
class RomajiRepository(private val dao: RomajiDao, private val context: Context) {

    fun getAllMapsFlow(): Flow<List<RomajiMapEntity>> = dao.getAllMaps()

    fun getMapById(id: Long): Flow<RomajiMapEntity?> = dao.getMapById(id)

    fun getActiveMapFlow(): Flow<RomajiMapEntity?> = dao.getActiveMap()

    suspend fun insert(entity: RomajiMapEntity) = dao.insert(entity)

    suspend fun update(entity: RomajiMapEntity) = dao.update(entity)

    /** Adds the map, or replaces the stored one with the same id; an active map becomes the only active one. */
    suspend fun save(entity: RomajiMapEntity) {
        val id = dao.insert(entity)
        if (entity.isActive) dao.setActive(id)
    }

    /** Deletes the map; if it was the active one, the built-in map becomes active. */
    suspend fun deleteMap(id: Long) {
        dao.delete(id)
        keepOneActive()
    }

    suspend fun setActive(id: Long) = dao.setActive(id)

    /**
     * The maps the user made give way to these, each saved as by save; the built-in map stays, and
     * becomes active if none of these is.
     */
    suspend fun replaceAll(maps: List<RomajiMapEntity>) {
        getAllMapsFlow().first().filter { it.isDeletable }.forEach { dao.delete(it.id) }
        maps.forEach { save(it) }
        keepOneActive()
    }

    /** With no map left active, makes the built-in one the active one. */
    private suspend fun keepOneActive() {
        val maps = getAllMapsFlow().first()
        if (maps.none { it.isActive }) maps.find { !it.isDeletable }?.let { setActive(it.id) }
    }

    /** Puts the built-in map, active, into an empty table. */
    suspend fun refresh() {
        if (dao.count() == 0) {
            val json = context.assets.open(DEFAULT_MAP_ASSET).bufferedReader().use { it.readText() }
            @Suppress("UNCHECKED_CAST")
            val mapData = dao.mapConverter.parseJsonToMap(json) as Map<String, Pair<String, Int>>
            dao.insert(RomajiMapEntity(name = DEFAULT_MAP_NAME, mapData = mapData, isActive = true, isDeletable = false))
        }
    }

    /** The active map, after making sure the built-in one exists. */
    suspend fun fetch(): RomajiMapEntity? {
        refresh()
        return getActiveMapFlow().first()
    }

    companion object {
        const val DEFAULT_MAP_ASSET = "romaji_default_map.json"
        const val DEFAULT_MAP_NAME = "デフォルト"
    }
}
