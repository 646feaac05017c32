/*
 * Binds the editor screen to the activity-scoped KeyboardEditorViewModel, which it shares with
 * KeyEditorFragment. User edits flow one way into viewModel.state: the name text, the switch and
 * the save button. A collector that runs while the view is started pushes each state back into the
 * views. A tapped key opens KeyEditorFragment in the same container on the back stack, and the
 * template picker opens from the menu.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import com.obvino.symbol_keyboard.CheckedChangeHandler
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.HiltFragmentBase
import app.romaji.dialog.DialogActionListener
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view.EditableFlickKeyboardView
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The keyboard editor: the name, the romaji switch, the keys on their grid (tap to edit a key, drag
 * onto another to swap, × to remove a row or column), a template menu and the save button. A name
 * another layout has already shows the duplicate-name dialog instead of saving.
 */
class KeyboardEditorFragment : HiltFragmentBase(R.layout.fragment_keyboard_editor),
    EditableFlickKeyboardView.Listener {

    /**
     * Activity-scoped, so the key editor and the hosting activity see this same state.
     */
    val viewModel: KeyboardEditorViewModel by activityViewModels()

    /** The templates the picker lists; the one picked is applied by [templateListener]. */
    val templates = KeyboardDefaultLayouts.templates

    /** Applies templates[which] to the state. */
    private val templateListener: DialogInterface.OnClickListener = DialogActionListener(3, templates, this)

    /** Keeps state.isChecked with the switch. */
    private val switchListener = CheckedChangeHandler(2, this)

    /**
     * Non-null while the duplicate-name dialog is on screen, which keeps later state emissions
     * from stacking a second dialog.
     */
    private var duplicateNameDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nameEdit = view.findViewById<EditText>(R.id.keyboard_name_edit)
        val switch = view.findViewById<CompoundButton>(R.id.keyboard_romaji_switch)
        val keyboardView = view.findViewById<EditableFlickKeyboardView>(R.id.keyboard_editor_view)
        val saveButton = view.findViewById<View>(R.id.keyboard_save_button)
        keyboardView.listener = this
        // Every text change writes the name into state; the collector skips setText when the text
        // already matches, so this neither loops nor resets the cursor.
        nameEdit.doAfterTextChanged { text -> viewModel.state.update { it.copy(name = text.toString()) } }
        switch.setOnCheckedChangeListener(switchListener)
        saveButton.setOnClickListener { viewModel.save() }
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)

        // The layout last given to the keyboard view; the collector redraws only when the state's
        // layout differs, since the state also changes on every name keystroke.
        var shownLayout: KeyboardLayout? = null
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and the StateFlow then
            // re-sends its current value, refreshing every view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (nameEdit.text.toString() != state.name) nameEdit.setText(state.name)
                    switch.isChecked = state.isChecked
                    // Save follows the state's isReady, which load sets once a new or stored
                    // layout is in place.
                    saveButton.isEnabled = state.isReady
                    if (state.layout != shownLayout) {
                        shownLayout = state.layout
                        keyboardView.setLayout(state.layout)
                    }
                    if (state.showDuplicateNameDialog && duplicateNameDialog == null) showDuplicateNameDialog()
                }
            }
        }
    }

    /**
     * Replaces this fragment and adds it to the back stack, so Back or the key editor's apply
     * returns here; the key travels as the "keyId" argument.
     */
    override fun onKeyClick(keyId: String) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.keyboard_editor_container, KeyEditorFragment().apply { arguments = bundleOf("keyId" to keyId) })
            .addToBackStack(null)
            .commit()
    }

    private fun showDuplicateNameDialog() {
        duplicateNameDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.keyboard_duplicate_name)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener {
                // Any dismissal clears both the reference and the state's flag, so a later
                // duplicate name can show the dialog again.
                duplicateNameDialog = null
                viewModel.state.update { it.copy(showDuplicateNameDialog = false) }
            }
            .show()
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.keyboard_editor_menu, menu)
        }

        // Other items return false and are left to other handlers; picking a template name calls
        // templateListener with its index.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId != R.id.keyboard_menu_template) return false
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.keyboard_template)
                .setItems(templates.map { it.name }.toTypedArray(), templateListener)
                .show()
            return true
        }
    }
}
