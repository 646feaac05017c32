/*
 * Shows the user dictionary's words in a list fed by UserDictionaryViewModel.words, with a
 * floating button that opens the add dialog and a menu that imports words or deletes all of them.
 * Import starts a document picker for JSON. The chosen file is read whole, parsed by Gson into
 * UserWord objects, reset to id 0 and inserted through the view model. The binding lives from
 * onCreateView to onDestroyView and is null outside that span.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.HiltFragmentBase
import app.rennerex.FunctionObserverAdapter
import app.rennerex.addScreenMenu
import app.rennerex.showResetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.databinding.FragmentWordListBinding
import com.obvino.markdownhelperkeyboard.user_dictionary.adapter.UserWordAdapter
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import userdict.actions.WordEditLambda
import userdict.actions.showAddDialog

/**
 * The user dictionary: its words, an add button, and an edit dialog for a tapped word
 * (WordEditLambda). The menu imports a JSON list of words or deletes all.
 */
class UserDictionaryFragment : HiltFragmentBase() {
    var binding: FragmentWordListBinding? = null

    val viewModel: UserDictionaryViewModel by viewModels()

    /**
     * Registered in a field initializer, before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        // A cancelled picker, or a result without a URI, does nothing.
        if (result.resultCode != Activity.RESULT_OK || uri == null) return@registerForActivityResult
        try {
            // A null stream makes the !! throw into the catch block, as do read and parse
            // failures.
            val json = requireContext().contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() }
            // The anonymous TypeToken keeps the List<UserWord> element type at run time. An empty
            // document or a JSON null ends in the catch block. Setting id to 0 lets Room's
            // autoGenerate assign new ids instead of writing rows under the imported ids.
            val words: List<UserWord> = Gson().fromJson(json, object : TypeToken<List<UserWord>>() {}.type)
            // Imported words get fresh ids.
            viewModel.insertAll(words.mapTo(ArrayList()) { it.copy(id = 0) })
            // The count is of parsed words and shows before the insert coroutine finishes;
            // imported_count's text follows the number with no separator.
            Toast.makeText(requireContext(), words.size.toString() + getString(R.string.imported_count), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.failed_to_import, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWordListBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! holds because onCreateView set the binding just before.
        val binding = binding!!
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = UserWordAdapter(WordEditLambda(this, 1))
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so they
        // never reach a released view.
        viewModel.words.observe(viewLifecycleOwner, FunctionObserverAdapter(WordEditLambda(this, 0), 2))
        binding.fab.setOnClickListener {
            // The dialog's four values become a UserWord with the default id 0, so Room assigns
            // its id.
            showAddDialog(viewModel.posOptions) { word, reading, pos, score -> viewModel.insert(UserWord(word = word, reading = reading, posIndex = pos, posScore = score)) }
        }
        // The lambda returns true only for the import and delete-all ids.
        addScreenMenu(R.menu.menu_user_dictionary) { id ->
            when (id) {
                // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream,
                // filtered to the application/json type.
                R.id.menu_import -> importLauncher.launch(
                    Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/json")
                )
                R.id.menu_delete_all -> showResetDialog(2)
                else -> return@addScreenMenu false
            }
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment holds no views once its view is gone.
        binding = null
    }
}
