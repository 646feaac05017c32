/*
 * Lets keys in the editor be swapped by drag and drop. Each view's tag holds its key id, the
 * dragged key's id arrives in the clip data, and a drop swaps the row and column of the two keys
 * in the view model's layout. Views are dimmed while a drag hovers over them and restored on exit
 * or end.
 */
package keyboard.editor.view

import android.view.DragEvent
import android.view.View
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view.EditableFlickKeyboardView
import kotlinx.coroutines.flow.update
import timber.log.Timber

class KeyDragListener(private val keyboardView: EditableFlickKeyboardView) : View.OnDragListener {

    override fun onDrag(v: View, event: DragEvent): Boolean {
        // Views without a String tag refuse every drag event, including the start, so they never
        // become drop targets.
        val targetKeyId = v.tag as? String ?: return false
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                return true
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                v.alpha = 0.5f
                return true
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                v.alpha = 1.0f
                return true
            }
            DragEvent.ACTION_DROP -> {
                // A "keyId:" prefix is stripped, so "keyId:k3" and "k3" both name key k3.
                var sourceKeyId = event.clipData.getItemAt(0).text.toString()
                if (sourceKeyId.startsWith("keyId:")) {
                    sourceKeyId = sourceKeyId.substring(6)
                }

                if (sourceKeyId != targetKeyId) {
                    // When the listener is null the drop is still accepted but nothing changes.
                    val listener = keyboardView.listener as KeyboardEditorFragment?
                    if (listener != null) {
                        Timber.d("swap keys %s and %s", sourceKeyId, targetKeyId)
                        val viewModel = listener.viewModel
                        viewModel.state.update { state ->
                            val bKeys = state.layout.keys
                            val idx1 = bKeys.indexOfFirst { it.keyId == sourceKeyId }
                            val idx2 = bKeys.indexOfFirst { it.keyId == targetKeyId }

                            // If either id is missing, the state is returned unchanged. Example: a
                            // source at (0,1) and a target at (2,0) end at (2,0) and (0,1).
                            if (idx1 != -1 && idx2 != -1) {
                                val key1 = bKeys[idx1]
                                val key2 = bKeys[idx2]

                                val updatedKeys = bKeys.toMutableList()
                                updatedKeys[idx1] = key1.copy(row = key2.row, column = key2.column)
                                updatedKeys[idx2] = key2.copy(row = key1.row, column = key1.column)

                                state.copy(layout = state.layout.copy(keys = updatedKeys))
                            } else {
                                state
                            }
                        }
                    }
                }
                return true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                v.alpha = 1.0f
                return true
            }
            else -> return false
        }
    }
}
