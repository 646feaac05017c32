/*
 * Handles the save button of an edit dialog by reading the key, reading, spinner position and
 * score from the dialog's views at click time. When the trimmed key and reading are both
 * non-empty, it writes a copy of the original item with those values through the host fragment's
 * view model and shows a save-completed toast. The mode given at construction decides whether item
 * and fragment are used as a UserWord with a UserDictionaryFragment or as a UserTemplate with a
 * UserTemplateFragment.
 */
package userdict.actions

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment

/**
 * The item and fragment must match the mode, because onClick casts both without checks and a
 * mismatch throws ClassCastException.
 */
class SaveEditListener(
    val keyField: EditText,
    val readingField: EditText,
    val posSpinner: Spinner,
    val scoreField: EditText,
    val item: Any,
    val fragment: Fragment,
    val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Mode 0 saves an edited dictionary word, any other mode an edited template.
        when (mode) {
            0 -> {
                val word = item as UserWord
                val host = fragment as UserDictionaryFragment
                val key = keyField.text.toString().trim()
                val reading = readingField.text.toString().trim()
                val pos = posSpinner.selectedItemPosition
                // A score that is empty or not an integer, such as "12a", falls back to 4000,
                // while "-5" parses to -5 and is kept.
                val score = scoreField.text.toString().toIntOrNull() ?: 4000
                // If either trimmed field is empty, nothing is saved and no toast appears; for
                // example, a key of "   " trims to "".
                if (key.isNotEmpty() && reading.isNotEmpty()) {
                    host.viewModel.update(
                        word.copy(word = key, reading = reading, posIndex = pos, posScore = score)
                    )
                    Toast.makeText(
                        host.requireContext(),
                        host.getString(R.string.save_completed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // The template branch mirrors the word branch, including the 4000 default score
                // and the non-empty check.
                val old = item as UserTemplate
                val host = fragment as UserTemplateFragment
                val key = keyField.text.toString().trim()
                val reading = readingField.text.toString().trim()
                val pos = posSpinner.selectedItemPosition
                val score = scoreField.text.toString().toIntOrNull() ?: 4000
                if (key.isNotEmpty() && reading.isNotEmpty()) {
                    host.viewModel.updateUserTemplate(
                        old.copy(word = key, reading = reading, posIndex = pos, posScore = score)
                    )
                    Toast.makeText(
                        host.requireContext(),
                        host.getString(R.string.save_completed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
