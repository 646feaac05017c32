/*
 * Plugs the keyboard list into the shared EntryListFragment: every ItemModel is exposed as
 * allEntries, and each read and write the base class makes goes through
 * KeyboardSelectionViewModel, whose state flow holds the chosen keyboards and whether checkboxes
 * show.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection

import androidx.fragment.app.viewModels
import app.di.AppPreference
import app.inputtype.ItemModel
import app.tabs.EntryListAdapter
import app.tabs.EntryListFragment
import com.obvino.markdownhelperkeyboard.R

/** The keyboards the keyboard switches between, in order. */
class KeyboardSelectionFragment : EntryListFragment<ItemModel>(addKind = 3, collectKind = 3) {
    val viewModel: KeyboardSelectionViewModel by viewModels()

    /**
     * Gives each keyboard the string resource of its label; the when names TENKEY, QWERTY and
     * CUSTOM with no else branch.
     */
    val keyboardSelectionAdapter = EntryListAdapter<ItemModel>(7) { keyboard ->
        when (keyboard) {
            ItemModel.TENKEY -> R.string.keyboard_tenkey
            ItemModel.QWERTY -> R.string.keyboard_qwerty
            ItemModel.CUSTOM -> R.string.keyboard_custom
        }
    }

    override val entryAdapter get() = keyboardSelectionAdapter
    override val allEntries get() = ItemModel.entries
    /**
     * items and showCheckbox read the flow's current value on each access, so they reflect the
     * latest load, update or setShowCheckbox call.
     */
    override val state get() = viewModel.state
    override val items get() = viewModel.state.value.items
    override val showCheckbox get() = viewModel.state.value.showCheckbox
    override fun load(preference: AppPreference) = viewModel.load(preference)
    override fun update(entries: List<ItemModel>) = viewModel.updateKeyboards(entries)
    override fun setShowCheckbox(show: Boolean) = viewModel.setShowCheckbox(show)
}
