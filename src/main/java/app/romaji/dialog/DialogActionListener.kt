/*
 * Routes a dialog button click to one of four actions. The integer kind picks the action, and each
 * branch casts the untyped owner and payload to the types it expects. Kinds 0 to 2 launch
 * coroutine work and return at once. Any other kind applies a keyboard template synchronously and
 * dismisses the dialog. Callers must pair kind, owner and payload to match, because a mismatch
 * only shows as a ClassCastException when the button is pressed.
 */
package app.romaji.dialog

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dictionary.DictionaryLearnAction
import keyboard.editor.actions.KeyboardTemplate
import app.rennerex.RenneRexDeleteJob
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment
import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import java.util.UUID
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class DialogActionListener(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : DialogInterface.OnClickListener {

    /**
     * Dictionary-learn form: it fixes kind to 2, so the branch that casts payload back to a
     * suspend function handles the click.
     */
    constructor(
        fragment: DictionaryLearnFragment,
        action: suspend () -> Unit
    ) : this(2, fragment, action)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as RomajiMapFragment
                val entity = payload as RomajiMapEntity
                // The save runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed before it finishes.
                fragment.lifecycleScope.launch {
                    RomajiMapSaver(fragment, entity).save()
                }
            }

            1 -> {
                val fragment = owner as RenneRexFragment
                val entity = payload as RenneRex
                fragment.viewModel.viewModelScope.launch {
                    RenneRexDeleteJob(fragment.viewModel, entity)
                }
            }

            2 -> {
                val fragment = owner as DictionaryLearnFragment
                val action = payload as suspend () -> Unit
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    DictionaryLearnAction(fragment, action)
                }
            }

            else -> {
                // Here owner holds the template list and payload holds the fragment, the reverse
                // of the other branches. The clicked row which must be a valid index into
                // templates.
                val templates = owner as List<KeyboardTemplate>
                val fragment = payload as KeyboardEditorFragment
                val selected = templates[which]
                val templateName = selected.name
                val templateLayout = selected.layout

                Timber.d("applyTemplate: $templateName")

                // Keys without an id get a fresh one; flick maps are then re-keyed from label to key id
                val keysWithIds = templateLayout.keys.map { key ->
                    if (key.keyId == null) key.copy(keyId = UUID.randomUUID().toString())
                    else key
                }

                // Keys with an empty label are left out. If two keys share a label, associate
                // keeps the later key's id.
                val labelToNewIdMap = keysWithIds
                    .filter { it.label.isNotEmpty() && it.keyId != null }
                    .associate { it.label to it.keyId!! }

                // Flick maps whose label matches no key are dropped. Example: a key labelled "a"
                // with no id gets a new UUID u, so the entry "a" -> directions becomes u ->
                // directions.
                val remappedFlickKeyMaps = templateLayout.flickKeyMaps.entries
                    .mapNotNull { (label, directionMap) ->
                        labelToNewIdMap[label]?.let { newId ->
                            Pair(newId, directionMap)
                        }
                    }
                    .toMap()
                val remappedLayout = templateLayout.copy(
                    keys = keysWithIds,
                    flickKeyMaps = remappedFlickKeyMaps
                )

                // Replacing the whole layout in the state flow lets collectors of state see the
                // template at once.
                fragment.viewModel.state.update {
                    it.copy(layout = remappedLayout)
                }

                dialog.dismiss()
            }
        }
    }
}
