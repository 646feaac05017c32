/*
 * Deletes one row or one column, chosen by mode, from the layout held by the editor fragment's
 * view model, and renumbers the keys after it. Each removal is a single StateFlow update, so
 * readers see the whole change at once.
 */
package keyboard.editor.view

import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view.EditableFlickKeyboardView
import kotlinx.coroutines.flow.update
import timber.log.Timber

class KeyRowColumnRemoveAction(
    private val keyboardView: EditableFlickKeyboardView,
    private val index: Int,
    private val mode: Int // 0 for row, otherwise column
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> removeRow()
            else -> removeColumn()
        }
    }

    private fun removeRow() {
        // With no editor fragment set as listener, nothing is changed.
        val listener = keyboardView.listener as KeyboardEditorFragment?
        if (listener != null) {
            Timber.d("remove row %d", index)
            val viewModel = listener.viewModel
            viewModel.state.update { state ->
                val b0 = state.layout
                // A layout is never reduced below one row; with only one row the state is returned
                // unchanged.
                if (b0.rowCount > 1) {
                    // Keys on the removed row are dropped and keys below it move up one. For
                    // example, removing row 1 of three turns rows 0 and 2 into 0 and 1, and
                    // rowCount 3 into 2.
                    val filteredKeys = b0.keys.filterNot { it.row == index }
                    val adjustedKeys = filteredKeys.map { key ->
                        if (key.row > index) {
                            key.copy(row = key.row - 1)
                        } else {
                            key
                        }
                    }
                    state.copy(layout = b0.copy(keys = adjustedKeys, rowCount = b0.rowCount - 1))
                } else {
                    state
                }
            }
        }
    }

    private fun removeColumn() {
        val listener = keyboardView.listener as KeyboardEditorFragment?
        if (listener != null) {
            Timber.d("remove column %d", index)
            val viewModel = listener.viewModel
            viewModel.state.update { state ->
                val b0 = state.layout
                // These are the same steps as removeRow applied to column indices, and they
                // likewise keep at least one column.
                if (b0.columnCount > 1) {
                    val filteredKeys = b0.keys.filterNot { it.column == index }
                    val adjustedKeys = filteredKeys.map { key ->
                        if (key.column > index) {
                            key.copy(column = key.column - 1)
                        } else {
                            key
                        }
                    }
                    state.copy(layout = b0.copy(keys = adjustedKeys, columnCount = b0.columnCount - 1))
                } else {
                    state
                }
            }
        }
    }
}
