/*
 * Saves the editor's current layout under its name: if another layout already holds the name it
 * only raises the duplicate-name dialog. Otherwise it prepares an existing layout, stores a copy
 * carrying the state's ready flag, and then marks the save as completed.
 */
package keyboard.editor.actions

import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorViewModel
import java.util.Objects
import kotlinx.coroutines.flow.update
import timber.log.Timber

class EditorSaveLayoutAction(private val viewModel: KeyboardEditorViewModel) {

    suspend operator fun invoke() {
        val repo = viewModel.repository
        // The state is read once here, so edits made while the suspending repository calls run are
        // not part of the saved layout.
        val currentState = viewModel.state.value
        val keyboardId = viewModel.keyboardId

        // 名前の重複チェック
        val isTaken = repo.isLayoutNameTakenByOther(currentState.name, keyboardId)
        if (isTaken) {
            Timber.d("name taken: %s", currentState.name)
            viewModel.state.update { it.copy(showDuplicateNameDialog = true) }
            return
        }

        // 既存レイアウトの場合は保存前の準備処理
        if (keyboardId != null) {
            repo.prepareLayoutForSave(keyboardId)
        }

        // 保存前のレイアウトをログ出力
        Objects.toString(currentState.layout)
        Timber.d("saving layout: %s", currentState.layout)

        // レイアウト保存
        val layoutToSave = currentState.layout.copy(
            isReady = currentState.isReady
        )
        repo.saveLayout(layoutToSave, currentState.name, keyboardId)

        // 保存完了状態への更新
        viewModel.state.update { it.copy(isSaveCompleted = true) }
    }
}
