package com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.LearnRepository
import app.collections.DispatchLambda
import app.di.HiltFragmentBase
import app.rennerex.addScreenMenu
import app.rennerex.showResetDialog
import app.romaji.dialog.DialogActionListener
import app.romaji.dialog.DialogInputListener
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
        val adapter = WordRowAdapter<Pair<String, String>>({ it }, { DispatchLambda(5, this).invoke(it.first) }, diffKind = 3)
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

    companion object {
        /** The confirmation text for forgetting a conversion: the word, then text. */
        @JvmStatic
        fun buildDialogMessage(fragment: DictionaryLearnFragment, text: String, word: String): CharSequence = "「$word」$text"

        /** Asks with message; on yes, DialogActionListener runs action on the view's scope. */
        @JvmStatic
        fun showConfirmDialog(fragment: DictionaryLearnFragment, message: CharSequence, action: suspend () -> Unit) {
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.delete_button_dialog_text, DialogActionListener(fragment, action))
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
         * Loads the conversions (task) and shows them in builder's dialog. Choosing one asks, through
         * DialogInputListener kind 2, before forgetting it.
         */
        @JvmStatic
        fun showWithAction(fragment: DictionaryLearnFragment, builder: AlertDialog.Builder, task: LearnInputTask) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val words = task()
                builder.setItems(words.toTypedArray()) { dialog, which ->
                    DialogInputListener(fragment, words[which], task.input, 2).onClick(dialog, which)
                }.show()
            }
        }
    }
}
