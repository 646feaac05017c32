/*
 * Serves as a one-argument callback for the user dictionary screen, with its behavior chosen by
 * mode. In mode 0, the argument is a nullable list of UserWord that is passed to the recycler
 * view's UserWordAdapter. In any other mode, the argument is a single UserWord, and an edit dialog
 * is inflated, filled with that word's current values and shown. The dialog's save button passes
 * the same views to SaveEditListener in mode 0, and its delete button goes to WordActionListener.
 */
package userdict.actions

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment
import com.obvino.markdownhelperkeyboard.user_dictionary.adapter.UserWordAdapter
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import kotlin.jvm.internal.Lambda

class WordEditLambda(
    val fragment: UserDictionaryFragment,
    val mode: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Mode 0 refreshes the word list; any other mode opens the edit dialog for a word.
        when (mode) {
            0 -> {
                val words = arg as List<UserWord>?
                if (words != null) {
                    // binding!! throws if the view binding is null, so this branch must run only
                    // while the fragment's view exists.
                    val adapter = fragment.binding!!.recyclerView.adapter as UserWordAdapter
                    adapter.submitWords(words)
                }
            }
            else -> {
                val item = arg as UserWord
                val ctx = fragment.requireContext()
                val dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_edit, null)
                val keyField = dialogView.findViewById<EditText>(R.id.dialog_key_edit_text)
                val readingField = dialogView.findViewById<EditText>(R.id.dialog_key_reading)
                val posSpinner = dialogView.findViewById<Spinner>(R.id.spinner)
                val scoreField = dialogView.findViewById<EditText>(R.id.dialog_key_score)

                val adapter = ArrayAdapter(
                    fragment.requireActivity(),
                    android.R.layout.simple_spinner_item,
                    fragment.viewModel.posOptions
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                // The spinner gets its adapter before setSelection below, so item.posIndex is
                // taken as a position in posOptions.
                posSpinner.adapter = adapter

                keyField.setText(item.word)
                readingField.setText(item.reading)
                posSpinner.setSelection(item.posIndex)
                scoreField.setText(item.posScore.toString())

                AlertDialog.Builder(fragment.requireActivity())
                    .setTitle(fragment.getString(R.string.edit_dialog_title))
                    .setView(dialogView)
                    .setPositiveButton(
                        fragment.getString(R.string.positive_button_dialog_text),
                        SaveEditListener(keyField, readingField, posSpinner, scoreField, item, fragment, 0)
                    )
                    .setNegativeButton(fragment.getString(R.string.cancel), null)
                    .setNeutralButton(
                        fragment.getString(R.string.delete_button_dialog_text),
                        WordActionListener(fragment, item, 0)
                    )
                    .show()
            }
        }
        // Both modes return Unit, so callers receive no result.
        return Unit
    }
}
