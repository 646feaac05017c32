/*
 * Deletes the given romaji map through the fragment's repository.
 */
package app.romaji.dialog

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment

internal class RomajiMapDeleter(
    private val fragment: RomajiMapFragment,
    private val entity: RomajiMapEntity,
) {
    suspend fun delete() {
        // Only the entity's id is passed, so its other fields do not affect the delete.
        fragment.repository.deleteMap(entity.id)
    }
}
