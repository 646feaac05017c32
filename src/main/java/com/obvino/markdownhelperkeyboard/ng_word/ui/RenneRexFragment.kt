/*
 * Shows the NG word list and hands each user action to shared listeners and result handlers. The
 * rows come from the view model's LiveData, observed for the life of the view. The add button, the
 * delete confirmation and the delete-all entry pass the fragment to RenneRexClickListener,
 * DialogActionListener and showResetDialog. The export and import entries start system document
 * pickers. Their results go to RenneRexFileResultHandler through launchers that are held as
 * fields, because registerForActivityResult must run before the fragment is created.
 */
package com.obvino.markdownhelperkeyboard.ng_word.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.HiltFragmentBase
import app.rennerex.FunctionObserverAdapter
import app.rennerex.RenneRexClickListener
import app.rennerex.RenneRexFileResultHandler
import app.rennerex.RenneRexListFunction
import app.rennerex.addScreenMenu
import app.rennerex.showResetDialog
import app.romaji.dialog.DialogActionListener
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.databinding.FragmentRenneRexBinding
import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex
import com.obvino.markdownhelperkeyboard.user_dictionary.adapter.WordRowAdapter

/**
 * The NG words: readings and the words never offered for them. The button shows the input card
 * (RenneRexClickListener), a row's delete icon asks first, and the menu exports the list to a
 * JSON file, imports one, or deletes all.
 */
class RenneRexFragment : HiltFragmentBase() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentRenneRexBinding

    val viewModel: RenneRexViewModel by viewModels()

    /**
     * The create-document result goes to RenneRexFileResultHandler with kind 0; the cast fits it
     * to the launcher's callback type.
     */
    @Suppress("UNCHECKED_CAST")
    private val exportLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        RenneRexFileResultHandler(this, 0) as ActivityResultCallback<ActivityResult>
    )

    /**
     * The open-document result goes to the same handler class with kind 1.
     */
    @Suppress("UNCHECKED_CAST")
    private val importLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        RenneRexFileResultHandler(this, 1) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRenneRexBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row shows tango first and yomi second; no row tap is set (null), and the delete
        // icon calls confirmDelete.
        val adapter = WordRowAdapter<RenneRex>({ it.tango to it.yomi }, null, ::confirmDelete, diffKind = 4)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and never reach
        // an adapter that is no longer shown.
        viewModel.renneRexList.observe(viewLifecycleOwner, FunctionObserverAdapter(RenneRexListFunction(adapter), 0))
        binding.fab.setOnClickListener(RenneRexClickListener(this, 0))
        addScreenMenu(R.menu.menu_renne_rex) { id ->
            when (id) {
                // The picker suggests ng_words.json as the new file's name; the user may change
                // it.
                R.id.menu_export -> exportLauncher.launch(
                    Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("application/json").putExtra(Intent.EXTRA_TITLE, "ng_words.json")
                )
                // Only documents typed application/json can be picked.
                R.id.menu_import -> importLauncher.launch(
                    Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/json")
                )
                R.id.menu_delete_all -> showResetDialog(0)
                else -> return@addScreenMenu false
            }
            // Reached for the three known items only; any other id returns false so other handlers
            // may take it.
            true
        }
    }

    /**
     * Uses the root view's window token, so it only works while the view is attached.
     */
    fun hideKeyboard() {
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * The message names the tango; only the positive button acts, passing this row to
     * DialogActionListener kind 1.
     */
    private fun confirmDelete(renneRex: RenneRex) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.delete_confirm, renneRex.tango))
            .setPositiveButton(R.string.delete_button_dialog_text, DialogActionListener(1, this, renneRex))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
