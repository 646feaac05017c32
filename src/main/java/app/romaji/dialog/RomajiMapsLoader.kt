/*
 * Pushes each list from the repository's all-maps flow to the fragment's adapter.
 */
package app.romaji.dialog

import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment

internal class RomajiMapsLoader(private val fragment: RomajiMapFragment) {
    suspend fun load() {
        // collect returns only once this flow completes.
        fragment.repository.getAllMapsFlow()
            .collect { maps -> fragment.romajiMapAdapter.submitList(maps) }
    }
}
