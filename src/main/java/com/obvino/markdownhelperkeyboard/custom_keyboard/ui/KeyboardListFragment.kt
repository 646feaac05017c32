/*
 * Lists the saved keyboard layouts and lets the user add, edit, delete, activate, copy, import and
 * export them. The list view model holds the items and pushes them through a flow into the
 * adapter; the editor view model writes single layouts to the database. Editing opens the editor
 * screen and waits for its result, then saves the layout and reloads the list. Import and export
 * go through system document pickers, and the options menu starts them and the copy dialog.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppPreference
import app.di.HiltFragmentBase
import com.obvino.markdownhelperkeyboard.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.KeyboardListBinding
import keyboard.editor.actions.ExportLayoutsAction
import listing.KeyboardListEntry as CandidateAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class KeyboardListFragment : HiltFragmentBase(R.layout.keyboard_list) {

    /** Where the keyboard reads the active layout. */
    lateinit var appPreference: AppPreference

    /**
     * Holds the layout list and loads it; it needs appPreference set before fetchDatabase is
     * called.
     */
    private val keyboardListViewModel: KeyboardListViewModel by viewModels()

    /**
     * Used here only to save or delete single layouts, not to show an editor.
     */
    private val keyboardEditorViewModel: KeyboardEditorViewModel by viewModels()

    private var _binding: KeyboardListBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = KeyboardListBinding.bind(view)

        // Back leaves the whole activity instead of popping a fragment; the callback is tied to
        // the view lifecycle, so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )

        // Each row action goes to a fragment method or to the view model: delete, open the editor
        // with that item, or toggle which layout is active.
        val adapter = CandidateAdapter(
            onDeleteClick = { item ->
                deleteKeyboard(item)
            },
            onEditClick = { item ->
                startKeyboardEditActivity(item)
            },
            onActiveClick = {
                keyboardListViewModel.toggleActivation(it)
            }
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )

        binding.button.setOnClickListener {
            startKeyboardEditActivity()
        }

        // collectLatest drops a list that is still being submitted when a newer one arrives;
        // collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            keyboardListViewModel.candidateItems.collectLatest { keyboards ->
                adapter.submitList(keyboards)
            }
        }
        // Must come before fetchDatabase, which relies on the preference being set on the view
        // model.
        keyboardListViewModel.appPreference = appPreference
        keyboardListViewModel.fetchDatabase()
        // Registered with the view lifecycle, so the menu is removed when the view goes away.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
    }

    private val importResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // No data means the picker was cancelled; the list is reloaded in either case.
            it.data?.data?.let { uri -> importLayouts(uri) }
            keyboardListViewModel.fetchDatabase()
        }

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val keyboard = IntentCompat.getParcelableExtra(result.data ?: Intent(),
                "KEYBOARD_KEY",
                CandidateItem::class.java
            )
            // Saves first, then reloads the list so it shows the edited or new layout.
            keyboard?.let {
                keyboardEditorViewModel.saveToDatabase(it)
                keyboardListViewModel.fetchDatabase()
            }
        }

    private val exportLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
            uri ?: return@registerForActivityResult
            // Uses the fragment's scope, not the view's, so the export can finish after the view
            // is gone.
            lifecycleScope.launch { ExportLayoutsAction(this@KeyboardListFragment, uri)() }
        }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.keyboard_list_menu, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Handled items return true; any other id returns false so other menu providers can
            // handle it.
            when (menuItem.itemId) {
                R.id.keyboard_menu_copy -> showCopyDialog()
                R.id.keyboard_menu_export -> exportLauncher.launch("keyboards.json")
                R.id.keyboard_menu_import -> importResultLauncher.launch(
                    Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/json")
                )
                else -> return false
            }
            return true
        }
    }

    /** Asks which layout to copy; the copy is named "<name> (コピー)". */
    private fun showCopyDialog() {
        // Takes one snapshot of the list, so the index the dialog returns always points into the
        // same list that supplied the names.
        val items = keyboardListViewModel.candidateItems.value
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.keyboard_copy_title)
            .setItems(items.map { it.name }.toTypedArray()) { _, which -> keyboardListViewModel.copyLayout(items[which]) }
            .show()
    }

    /** Adds the layouts of the picked JSON file (an export of this screen). */
    private fun importLayouts(uri: Uri) {
        // Reads the whole file into one string; if the stream cannot be opened, nothing happens
        // and no message is shown.
        val json = requireContext().contentResolver.openInputStream(uri)?.use { it.bufferedReader().readText() } ?: return
        // The callback may run after the fragment has been detached, so it gets the context again
        // and skips the toast when it is null.
        keyboardListViewModel.importLayouts(json) { result ->
            val context = context ?: return@importLayouts
            // On success the count is put in front of the message text, so 3 gives "3" followed by
            // the imported_count string; any failure shows the failed_to_import string.
            val message = result.fold(
                { "$it${context.getString(R.string.imported_count)}" }, { context.getString(R.string.failed_to_import) }
            )
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called without an item this sends id 0, which creates a new layout; the result comes back to
     * resultLauncher.
     */
    private fun startKeyboardEditActivity(item: CandidateItem? = null) {
        val intent = Intent(requireContext(), KeyboardEditorActivity::class.java).apply {
            putExtra("KEYBOARD_KEY_ID", item?.id ?: 0L)
        }
        resultLauncher.launch(intent)
    }

    /**
     * Removes the row from the database and from the shown list directly, without reloading from
     * the database.
     */
    private fun deleteKeyboard(item: CandidateItem?) {
        item ?: return
        keyboardEditorViewModel.deleteFromDatabase(item)
        keyboardListViewModel.deleteFromItems(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept in memory while the fragment lives
        // on.
        _binding = null
    }
}
