/*
 * Base screen for editing an ordered list of enum entries held in AppPreference. onViewCreated
 * first loads the list from the preference, then attaches the adapter. It then collects the
 * subclass's state flow while the view is started and installs an options menu while it is
 * resumed. The menu's actions change the list only through the subclass's update and
 * setShowCheckbox, and the state flow then shows the result through UiFlowCollector.
 */
package app.tabs

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppPreference
import app.di.HiltFragmentBase
import app.romaji.dialog.DialogInputListener
import app.romaji.dialog.UiFlowCollector
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvino.markdownhelperkeyboard.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * An ordered list of enum entries stored in AppPreference (the candidate-tab order, the keyboard
 * selection). The menu adds an entry not yet listed (DialogInputListener of [addKind]) or, in
 * checkbox mode, removes the ticked ones; the state is shown by UiFlowCollector of [collectKind].
 */
abstract class EntryListFragment<T : Any>(private val addKind: Int, private val collectKind: Int) :
    HiltFragmentBase(R.layout.entry_list) {
    /**
     * This must be set before onViewCreated, which passes it to load.
     */
    lateinit var appPreference: AppPreference

    abstract val entryAdapter: EntryListAdapter<T>
    abstract val allEntries: List<T>
    abstract val state: Flow<*>
    abstract val items: List<T>
    abstract val showCheckbox: Boolean
    abstract fun load(preference: AppPreference)
    abstract fun update(entries: List<T>)
    abstract fun setShowCheckbox(show: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is loaded before the state is collected, so the first emission reflects the
        // stored preference.
        load(appPreference)
        view.findViewById<RecyclerView>(R.id.entry_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = entryAdapter
        }
        // Collection is tied to the view's lifecycle: it stops below STARTED, restarts when the
        // view returns, and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect(UiFlowCollector(collectKind, this@EntryListFragment))
            }
        }
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The items shown depend on showCheckbox at the moment the menu is created: remove
                // and cancel in checkbox mode, add and select otherwise.
                if (showCheckbox) {
                    menu.add(0, R.id.entry_menu_remove, 0, R.string.delete_button_dialog_text)
                    menu.add(0, R.id.entry_menu_select, 0, R.string.cancel)
                } else {
                    menu.add(0, R.id.entry_menu_add, 0, R.string.entry_add)
                    menu.add(0, R.id.entry_menu_select, 0, R.string.entry_select)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.entry_menu_add -> showAddDialog()
                    R.id.entry_menu_remove -> {
                        // Keeps the remaining entries in order, so items [A, B, C] with B ticked
                        // gives update([A, C]).
                        update(items - entryAdapter.checked)
                        entryAdapter.checked.clear()
                    }
                    R.id.entry_menu_select -> {
                        // Ticks are cleared both when entering and when leaving checkbox mode, so
                        // none carry over to the next selection.
                        entryAdapter.checked.clear()
                        setShowCheckbox(!showCheckbox)
                    }
                    else -> return false
                }
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /** Lists the entries not yet in the list; the chosen one is added at the end. */
    private fun showAddDialog() {
        // The current items are read once, so the filter and the listener work on the same list.
        val current = items
        // With allEntries [TENKEY, QWERTY, CUSTOM] and items [QWERTY], the choices are [TENKEY,
        // CUSTOM]. When every entry is already listed, the dialog opens with no choices.
        val choices = ArrayList(allEntries.filter { it !in current })
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.entry_add)
            .setItems(choices.map { getString(entryAdapter.label(it)) }.toTypedArray(), DialogInputListener(choices, current, this, addKind))
            .show()
    }
}
