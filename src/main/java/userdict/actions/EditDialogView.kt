package userdict.actions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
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
