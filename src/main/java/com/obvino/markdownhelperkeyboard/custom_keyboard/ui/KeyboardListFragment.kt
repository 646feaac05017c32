package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvino.markdownhelperkeyboard.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.KeyboardListBinding
import app.adapter.CandidateAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Lists saved keyboards. Add and edit both open KeyboardEditorActivity and come back through
 * resultLauncher.
 */
@AndroidEntryPoint
class KeyboardListFragment : Fragment(R.layout.keyboard_list) {

    private val keyboardListViewModel: KeyboardListViewModel by viewModels()

    private val keyboardEditorViewModel: KeyboardEditorViewModel by viewModels()

    private var _binding: KeyboardListBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = KeyboardListBinding.bind(view)

        // Back closes the whole activity instead of popping. Tying the callback to the view
        // lifecycle removes it along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )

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

        // Collected in the view's scope, so the view-bound adapter is never fed after
        // onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            keyboardListViewModel.candidateItems.collectLatest { keyboards ->
                adapter.submitList(keyboards)
            }
        }
    }

    private val importResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs on every result, cancelled ones included.
            keyboardListViewModel.fetchDatabase()
        }

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val keyboard = result.data?.getParcelableExtra(
                "KEYBOARD_KEY",
                CandidateItem::class.java
            )
            // Only a CandidateItem returned under "KEYBOARD_KEY" is saved. A cancelled or empty
            // result changes nothing.
            keyboard?.let {
                keyboardEditorViewModel.saveToDatabase(it)
                keyboardListViewModel.fetchDatabase()
            }
        }

    private fun startKeyboardEditActivity(item: CandidateItem? = null) {
        val intent = Intent(requireContext(), KeyboardEditorActivity::class.java).apply {
            // A new keyboard sends id 0.
            putExtra("KEYBOARD_KEY_ID", item?.id ?: 0L)
        }
        resultLauncher.launch(intent)
    }

    private fun deleteKeyboard(item: CandidateItem?) {
        // A null item is ignored. The row is removed both from storage and from the displayed
        // items, with no refetch.
        item ?: return
        keyboardEditorViewModel.deleteFromDatabase(item)
        keyboardListViewModel.deleteFromItems(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
