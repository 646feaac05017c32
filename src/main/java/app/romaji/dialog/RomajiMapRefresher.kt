/*
 * Forwards a single suspending refresh request to the fragment's repository.
 */
package app.romaji.dialog

import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment

internal class RomajiMapRefresher(private val fragment: RomajiMapFragment) {
    suspend fun refresh() {
        fragment.repository.refresh()
    }
}
