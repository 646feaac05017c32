package app.romaji.dialog

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment
import kotlinx.coroutines.flow.first

// Renames an existing map, or adds a new one that starts from the active map's data.
internal class RomajiMapActivator(
    private val entity: RomajiMapEntity?,
    private val romaji: String,
    private val fragment: RomajiMapFragment,
) {
    suspend fun activate() {
        if (entity != null) {
            // Only name changes; copy keeps the id and every other field.
            fragment.repository.update(entity.copy(name = romaji))
        } else {
            // first() waits for one emission; with no active map the new map starts empty.
            val currentMap = fragment.repository.getActiveMapFlow().first()?.mapData ?: emptyMap()
            // New maps are never made active here and are always deletable.
            fragment.repository.insert(
                RomajiMapEntity(
                    name = romaji,
                    mapData = currentMap,
                    isActive = false,
                    isDeletable = true,
                ),
            )
        }
    }
}
