package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.collections.DispatchLambda
import app.di.HiltFragmentBase
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.markdownhelperkeyboard.R
import keyboard.SettingItem
import kotlinx.coroutines.flow.update

/**
 * Edits one key (argument "keyId") of the editor's layout: its label and the text each flick
 * direction types in its first state. Apply writes them to the layout and goes back.
 */
class KeyEditorFragment : HiltFragmentBase(R.layout.fragment_key_editor) {

    private val viewModel: KeyboardEditorViewModel by activityViewModels()

    private val keyId get() = requireArguments().getString("keyId")!!

    /** The key's settings: "label", then one item per flick direction (id = the direction's name). */
    @JvmField
    val keyItems = ArrayList<SettingItem>()

    /** Takes an edited item in place of the one with its id. */
    private val itemUpdated: (SettingItem) -> Any? = DispatchLambda(10, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = viewModel.state.value.layout
        val key = layout.keys.first { it.keyId == keyId }
        val flicks = layout.flickKeyMaps[keyId]?.firstOrNull().orEmpty()
        val titles = resources.getStringArray(R.array.keyboard_flick_directions)
        keyItems.add(SettingItem("label", getString(R.string.keyboard_key_label), key.label))
        FlickDirection.entries.forEach { direction ->
            val text = (flicks[direction] as? FlickAction.Input)?.char.orEmpty()
            keyItems.add(SettingItem(direction.name, titles[direction.ordinal], text))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showItems(view.findViewById(R.id.key_setting_items))
        view.findViewById<View>(R.id.key_apply_button).setOnClickListener {
            apply()
            parentFragmentManager.popBackStack()
        }
    }

    private fun showItems(container: LinearLayout) {
        container.removeAllViews()
        keyItems.forEach { item ->
            val row = TextView(requireContext())
            row.text = "${item.title}: ${item.value}"
            row.minHeight = (48 * resources.displayMetrics.density).toInt()
            row.setOnClickListener { editItem(item, container) }
            container.addView(row)
        }
    }

    private fun editItem(item: SettingItem, container: LinearLayout) {
        val edit = EditText(requireContext())
        edit.setText(item.value)
        AlertDialog.Builder(requireContext())
            .setTitle(item.title)
            .setView(edit)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                itemUpdated(item.copy(value = edit.text.toString()))
                showItems(container)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Writes keyItems to the key: the label, and an input for each direction with a text (a
     * direction left empty keeps a key action it had, and loses an input).
     */
    private fun apply() {
        val values = keyItems.associate { it.id to it.value }
        viewModel.state.update { state ->
            val layout = state.layout
            val maps = layout.flickKeyMaps[keyId].orEmpty()
            val first = maps.firstOrNull().orEmpty().filterValues { it is FlickAction.Action } +
                FlickDirection.entries.mapNotNull { direction -> values[direction.name]?.takeIf { it.isNotEmpty() }?.let { direction to FlickAction.Input(it) } }
            val newMaps = (listOf(first) + maps.drop(1)).takeUnless { it.size == 1 && first.isEmpty() }
            state.copy(
                layout = layout.copy(
                    keys = layout.keys.map { if (it.keyId == keyId) it.copy(label = values["label"].orEmpty()) else it },
                    flickKeyMaps = if (newMaps == null) layout.flickKeyMaps - keyId else layout.flickKeyMaps + (keyId to newMaps)
                )
            )
        }
    }
}
