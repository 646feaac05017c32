package userdict.actions

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.obvino.markdownhelperkeyboard.R

/**
 * The fields of dialog_edit (word, reading, part of speech, score), filled with an entry's values;
 * the spinner offers posOptions. For the add-word and template dialogs.
 */
class EditDialogView(context: Context, posOptions: List<String>, word: String, reading: String, posIndex: Int, posScore: Int) {
    val root: View = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null)
    val keyField: EditText = root.findViewById(R.id.dialog_key_edit_text)
    val readingField: EditText = root.findViewById(R.id.dialog_key_reading)
    val posSpinner: Spinner = root.findViewById(R.id.spinner)
    val scoreField: EditText = root.findViewById(R.id.dialog_key_score)

    init {
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, posOptions)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        posSpinner.adapter = adapter
        keyField.setText(word)
        readingField.setText(reading)
        posSpinner.setSelection(posIndex)
        scoreField.setText(posScore.toString())
    }
}

/**
 * The add dialog of the user dictionary and template screens, on empty fields. Saves like the edit
 * dialog: nothing without a word and a reading, a missing or bad score is 4000.
 */
fun Fragment.showAddDialog(posOptions: List<String>, add: (word: String, reading: String, posIndex: Int, posScore: Int) -> Unit) {
    val fields = EditDialogView(requireContext(), posOptions, "", "", 0, 4000)
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.add_word)
        .setView(fields.root)
        .setPositiveButton(R.string.positive_button_dialog_text) { _, _ ->
            val word = fields.keyField.text.toString().trim()
            val reading = fields.readingField.text.toString().trim()
            if (word.isNotEmpty() && reading.isNotEmpty()) {
                add(word, reading, fields.posSpinner.selectedItemPosition, fields.scoreField.text.toString().toIntOrNull() ?: 4000)
            }
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
