/*
 * Lists clipboard history items vertically and adds a delete-all menu entry. collectLifecycle runs
 * in the view's lifecycle scope, so it stops when the view is destroyed.
 */
package com.obvino.markdownhelperkeyboard.clipboard_history.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.coroutines.collectLifecycle
import app.collections.DispatchLambda
import app.di.HiltFragmentBase
import app.rennerex.ResetDataDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvino.markdownhelperkeyboard.R
import kotlinx.coroutines.launch

/**
 * The clipboard history, newest first, kept up to date while the screen is started. A tap opens
 * the item's dialog (DispatchLambda kind 7); the menu deletes every item after confirming.
 */
class ClipboardHistoryFragment : HiltFragmentBase(R.layout.entry_list) {
    val viewModel: ClipboardHistoryViewModel by viewModels()

    /**
     * Built with the fragment rather than the view, so it outlives view re-creation and is
     * attached to each new RecyclerView.
     */
    val adapter = ClipboardHistoryAdapter(DispatchLambda(7, this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.entry_list).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        viewLifecycleOwner.lifecycleScope.launch { collectLifecycle() }
        // The provider is removed with the view, and the entry shows only while the fragment is
        // resumed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(0, R.id.clipboard_menu_delete_all, 0, R.string.clipboard_delete_all)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves other menu items to other providers.
                if (menuItem.itemId != R.id.clipboard_menu_delete_all) return false
                // Nothing is deleted here: the positive button's listener runs only on
                // confirmation, and cancel just dismisses the dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.clipboard_delete_all_confirm)
                    .setPositiveButton(R.string.delete_button_dialog_text, ResetDataDialogListener(3, this@ClipboardHistoryFragment))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
