/*
 * Saves the entity given at construction through the fragment's repository, and each save() call
 * passes that same entity.
 */
package app.romaji.dialog

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment

internal class RomajiMapSaver(
    private val fragment: RomajiMapFragment,
    private val entity: RomajiMapEntity,
) {
    suspend fun save() {
        fragment.repository.save(entity)
    }
}
