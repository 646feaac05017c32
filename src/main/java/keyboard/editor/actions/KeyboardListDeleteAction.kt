/*
 * Feeds each value of the list view model's candidateItems flow to a UiFlowCollector built with
 * the chosen entry.
 */
package keyboard.editor.actions

import androidx.fragment.app.viewModels
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListViewModel
import listing.KeyboardListEntry
import app.romaji.dialog.UiFlowCollector

class KeyboardListDeleteAction(
    private val fragment: KeyboardListFragment,
    private val layout: KeyboardListEntry
) {
    suspend operator fun invoke() {
        // StateFlow の収集なので完了しない
        fragment.viewModels<KeyboardListViewModel>().value.candidateItems.collect(
            UiFlowCollector(
                8, // コレクタの処理種別
                layout
            )
        )
    }
}
