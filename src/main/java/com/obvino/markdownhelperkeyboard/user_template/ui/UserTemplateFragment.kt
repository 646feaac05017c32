/*
 * Lists the user templates from UserTemplateViewModel.templates in a WordRowAdapter, adds new ones
 * through the shared add dialog, and edits a tapped one in an AlertDialog built on EditDialogView.
 * The Save button hands the edited fields and the original template to SaveEditListener. The
 * menu's delete-all opens the reset dialog of kind 4. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.obvino.markdownhelperkeyboard.user_template.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.HiltFragmentBase
import app.rennerex.FunctionObserverAdapter
import app.rennerex.addScreenMenu
import app.rennerex.showResetDialog
import app.usertemplate.UserTemplateFunction
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.databinding.FragmentWordListBinding
import com.obvino.markdownhelperkeyboard.user_dictionary.adapter.WordRowAdapter
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate
import userdict.actions.EditDialogView
import userdict.actions.SaveEditListener
import userdict.actions.showAddDialog

/** The user templates: the button adds one, a tapped template opens the edit dialog; the menu deletes all. */
class UserTemplateFragment : HiltFragmentBase() {
    private var binding: FragmentWordListBinding? = null

    val viewModel: UserTemplateViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWordListBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping a row calls showEditDialog with that template; no onDelete is passed, so
        // WordRowAdapter hides each row's delete icon.
        val adapter = WordRowAdapter<UserTemplate>({ it.word to it.reading }, ::showEditDialog, diffKind = 10)
        val binding = binding!!
        binding.fab.setOnClickListener {
            // New templates keep the default id 0, so Room assigns one.
            showAddDialog(viewModel.posOptions) { word, reading, pos, score -> viewModel.insert(UserTemplate(word = word, reading = reading, posIndex = pos, posScore = score)) }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Observed with the view lifecycle, so updates stop once the view is destroyed;
        // UserTemplateFunction is given the adapter that shows them.
        viewModel.templates.observe(viewLifecycleOwner, FunctionObserverAdapter(UserTemplateFunction(adapter), 3))
        addScreenMenu(R.menu.menu_delete_all) { id ->
            if (id == R.id.menu_delete_all) showResetDialog(4)
            // The lambda answers true only for the delete-all id, the one item it handles.
            id == R.id.menu_delete_all
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showEditDialog(template: UserTemplate) {
        // The fields are prefilled with the template's current values.
        val fields = EditDialogView(requireContext(), viewModel.posOptions, template.word, template.reading, template.posIndex, template.posScore)
        // Uses the platform android.app.AlertDialog; the negative button has no listener, so it
        // only dismisses.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.edit_dialog_title)
            .setView(fields.root)
            .setPositiveButton(
                R.string.positive_button_dialog_text,
                SaveEditListener(fields.keyField, fields.readingField, fields.posSpinner, fields.scoreField, template, this, 1)
            )
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
