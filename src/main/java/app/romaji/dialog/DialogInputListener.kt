/*
 * Handles the click of several input and picker dialogs, dispatching on kind. Each branch casts
 * input, owner and extra to its own types, and their roles differ per branch. Text branches read
 * an EditText. Picker branches use which to take an item from input, append it to the current list
 * from owner, and hand the new list to the fragment's view model.
 */
package app.romaji.dialog

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.clipboard.coroutines.saveItem
import app.dictionary.DictionaryLearnWrite
import app.inputtype.CandidateTab
import app.inputtype.ItemModel
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment
import kotlinx.coroutines.launch

class DialogInputListener(
    val input: Any,
    val owner: Any,
    val extra: Any?,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as RomajiMapFragment
                val text = (input as EditText).text.toString()
                // A blank or whitespace-only entry is ignored, and nothing is launched.
                if (text.isBlank()) return
                fragment.lifecycleScope.launch {
                    // extra may be null. It is passed on as a nullable entity along with the typed
                    // text.
                    RomajiMapActivator(extra as RomajiMapEntity?, text, fragment).activate()
                }
            }

            1 -> {
                val tab = (input as ArrayList<CandidateTab>)[which]
                val fragment = extra as CandidateTabOrderFragment
                // The chosen tab goes on the end with no duplicate check, so picking a tab already
                // listed adds it a second time.
                val updatedList = (owner as List<CandidateTab>).toMutableList().apply {
                    add(tab)
                }
                fragment.viewModel.updateTabs(updatedList)
                dialog.dismiss()
            }

            2 -> {
                val fragment = input as DictionaryLearnFragment
                val text = fragment.getString(R.string.dictionary_is_not_learned)
                val word = owner as String
                val message = DictionaryLearnFragment.buildDialogMessage(fragment, text, word)
                // Nothing is written here. A DictionaryLearnWrite built from extra and the word is
                // handed to a further confirm dialog.
                DictionaryLearnFragment.showConfirmDialog(
                    fragment, message, DictionaryLearnWrite(
                        fragment,
                        extra as String,
                        word
                    )
                )
            }

            3 -> {
                val newItem = (input as ArrayList<ItemModel>)[which]
                val fragment = extra as KeyboardSelectionFragment
                // This is the same append as kind 1, for keyboards: the picked item goes on the
                // end of the existing list.
                val updatedList = (owner as List<ItemModel>).toMutableList().apply {
                    add(newItem)
                }
                fragment.viewModel.updateKeyboards(updatedList)
                dialog.dismiss()
            }

            else -> {
                val fragment = owner as ClipboardHistoryFragment
                val item = extra as ClipboardHistoryItem
                val newText = (input as EditText).text.toString()
                val viewModel = fragment.viewModel
                val updatedItem = item.copy(textData = newText)
                viewModel.viewModelScope.launch {
                    viewModel.saveItem(
                        updatedItem
                    )
                }
                // launch returns at once, so this toast appears before saveItem has run and shows
                // even if that save later fails.
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.save_text),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
