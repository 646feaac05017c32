/*
 * Writes every stored layout as one JSON document to a Uri the user picked, and reports the
 * outcome with toasts. The layouts come from the repository of the editor view model reached
 * through the fragment. LayoutJsonExporter turns them into a string, which is written through a
 * file descriptor opened in write mode.
 */
package keyboard.editor.actions

import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorViewModel
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment
import java.io.FileOutputStream
import json.LayoutJsonExporter

class ExportLayoutsAction(
    private val fragment: KeyboardListFragment,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        try {
            val viewModel = fragment.viewModels<KeyboardEditorViewModel>().value
            val repository = viewModel.repository
            val allLayouts = repository.getAllLayoutsOnce()
            
            if (allLayouts.isEmpty()) {
                Toast.makeText(fragment.context, "エクスポートするレイアウトがありません", Toast.LENGTH_SHORT).show()
                return
            }

            val jsonString = LayoutJsonExporter().toJson(allLayouts)

            // Both the descriptor and the stream are closed by use even when writing throws, and
            // the catch below then shows the exception message.
            fragment.requireActivity().contentResolver.openFileDescriptor(uri, "w")?.use { pfd ->
                FileOutputStream(pfd.fileDescriptor).use { fos ->
                    fos.write(jsonString.toByteArray())
                }
            }
            Toast.makeText(fragment.context, "エクスポートが完了しました", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(fragment.context, "エクスポートに失敗しました: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }
}
