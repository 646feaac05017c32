package com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.LearnRepository
import app.di.HiltFragmentBase
import app.dictionary.DictionaryLearnAction
import app.dictionary.DictionaryLearnWrite
import app.rennerex.addScreenMenu
import app.rennerex.showResetDialog
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.databinding.FragmentWordListBinding
import com.obvino.markdownhelperkeyboard.user_dictionary.adapter.WordRowAdapter
import kotlinx.coroutines.launch
import learn.LearnInputTask

/**
 * The learned conversions: one row per learned input with what it was converted to. A row opens
 * the list of its conversions; choosing one asks before it is forgotten. The menu deletes all.
 */
class DictionaryLearnFragment : HiltFragmentBase() {
    lateinit var learnRepository: LearnRepository

    private var binding: FragmentWordListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWordListBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = WordRowAdapter<Pair<String, String>>({ it }, { showConversions(it.first) }, key = { it.first })
        val binding = binding!!
        binding.fab.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            learnRepository.observeAll().collect { entries ->
                adapter.submitList(entries.groupBy { it.input }.map { (input, learned) -> input to learned.joinToString("、") { it.out } })
            }
        }
        addScreenMenu(R.menu.menu_delete_all) { id ->
            if (id == R.id.menu_delete_all) showResetDialog(1)
            id == R.id.menu_delete_all
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // What DispatchLambda kind 5 does for an input; that lambda joins with the clipboard files.
    private fun showConversions(input: String) {
        showWithAction(this, buildInputDialog(this, getString(R.string.learned_conversions_of), input), LearnInputTask(this, input, null))
    }

    companion object {
        /** The confirmation text for forgetting a conversion: the word, then text. */
        @JvmStatic
        fun buildDialogMessage(fragment: DictionaryLearnFragment, text: String, word: String): CharSequence = "「$word」$text"

        /** Asks with message; on yes, action runs on the view's scope (as DialogActionListener kind 2 does). */
        @JvmStatic
        fun showConfirmDialog(fragment: DictionaryLearnFragment, message: CharSequence, action: suspend () -> Unit) {
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.delete_button_dialog_text) { _, _ ->
                    fragment.viewLifecycleOwner.lifecycleScope.launch { DictionaryLearnAction(fragment, action) }
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }

        /** The dialog that lists what input was converted to. */
        @JvmStatic
        fun buildInputDialog(fragment: DictionaryLearnFragment, title: String, input: String): AlertDialog.Builder =
            AlertDialog.Builder(fragment.requireContext())
                .setTitle("$title: $input")
                .setNegativeButton(R.string.close, null)

        /**
         * Loads the conversions (task) and shows them in builder's dialog. Choosing one asks before
         * forgetting it (what DialogInputListener kind 2 does; that listener joins with the romaji
         * screens' files).
         */
        @JvmStatic
        fun showWithAction(fragment: DictionaryLearnFragment, builder: AlertDialog.Builder, task: LearnInputTask) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val words = task()
                builder.setItems(words.toTypedArray()) { _, which ->
                    val message = buildDialogMessage(fragment, fragment.getString(R.string.dictionary_is_not_learned), words[which])
                    showConfirmDialog(fragment, message, DictionaryLearnWrite(fragment, task.input, words[which]))
                }.show()
            }
        }
    }
}
