/*
 * Shows one romaji map, picked by the navigation argument mapId, and lets the user add, edit and
 * delete its entries. The repository flow fills currentEntity and the list. Every change builds a
 * new LinkedHashMap from currentEntity, writes an updated copy through the repository, and lets
 * the flow refresh the list. Until the first emission, or when no map has that id, currentEntity
 * is null and changes are ignored.
 */
package com.obvino.markdownhelperkeyboard.custom_romaji.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import dagger.hilt.android.AndroidEntryPoint
import databinding.RomajiMapDetailBinding
import java.util.LinkedHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navargs.RomajiMapDetailFragmentArgs
import app.data.RomajiRepository
import app.di.HiltFragmentBase
import romajiadapter.RomajiMapDetailAdapter

@AndroidEntryPoint
class RomajiMapDetailFragment : HiltFragmentBase() {

    private var _binding: RomajiMapDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var repository: RomajiRepository

    private val args: RomajiMapDetailFragmentArgs by navArgs()

    private lateinit var detailAdapter: RomajiMapDetailAdapter

    /**
     * Latest entity from the repository flow; null means edits are ignored.
     */
    private var currentEntity: RomajiMapEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RomajiMapDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back returns to the previous screen in the navigation graph instead of
                    // leaving the activity.
                    findNavController().popBackStack()
                }
            }
        )

        val onEditClick: (Pair<String, Pair<String, Int>>) -> Unit = { item ->
            showEntryDialog(item)
        }
        val onDeleteClick: (Pair<String, Pair<String, Int>>) -> Unit = { item ->
            currentEntity?.let { entity ->
                val currentMap = entity.mapData
                // Copies the map into a new LinkedHashMap so the entity's own map is not changed
                // and entry order stays the same.
                val newMap = LinkedHashMap(currentMap)
                newMap.remove(item.first)
                updateMapData(newMap)
            }
        }
        detailAdapter = RomajiMapDetailAdapter(
            onEditClick = onEditClick,
            onDeleteClick = onDeleteClick
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = detailAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces currentEntity, and a map that is not found shows an empty
            // list.
            repository.getMapById(args.mapId).collectLatest { maybeEntity ->
                currentEntity = maybeEntity
                detailAdapter.submitList(maybeEntity?.mapData?.toList() ?: emptyList())
            }
        }

        binding.button.setOnClickListener {
            showEntryDialog(null)
        }

    }

    /**
     * A null entry opens an empty add dialog, and a non-null entry fills the fields for editing.
     */
    private fun showEntryDialog(existingEntry: Pair<String, Pair<String, Int>>?) {
        val dialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.character_add_custom_map, null)
        val kanaEditText = dialogView.findViewById<EditText>(R.id.edittext_kana)
        val romajiEditText = dialogView.findViewById<EditText>(R.id.edittext_romaji)
        val isEditMode = existingEntry != null
        if (isEditMode) {
            kanaEditText.setText(existingEntry?.first)
            romajiEditText.setText(existingEntry?.second?.first)
        }
        // The title and button labels are fixed strings, not resources.
        val title = if (isEditMode) "ペアを編集" else "ペアを追加"
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setView(dialogView)
            .setPositiveButton("保存") { _, _ ->
                val kana = kanaEditText.text.toString()
                val romaji = romajiEditText.text.toString()
                // Starts from an empty map when no entity is loaded, but updateMapData then does
                // nothing.
                val newMap = LinkedHashMap(currentEntity?.mapData ?: emptyMap())
                if (isEditMode) {
                    // Removes the old key first, so changing the kana does not leave the old entry
                    // behind.
                    existingEntry?.let { newMap.remove(it.first) }
                }
                // The number stored is the romaji length, so "kya" is stored as ("kya", 3). Saving
                // a kana that already exists overwrites it, and empty fields are stored as they
                // are.
                newMap[kana] = Pair(romaji, romaji.length)
                updateMapData(newMap)
            }
            .setNegativeButton("キャンセル", null)
            .show()
    }

    /**
     * Does nothing if there is no map or no loaded entity, and saves a copy with only mapData
     * changed.
     */
    private fun updateMapData(newMap: LinkedHashMap<String, Pair<String, Int>>?) {
        if (newMap == null) return
        currentEntity?.let { entity ->
            val updatedEntity = entity.copy(mapData = newMap)
            // Uses the fragment's scope, so the update is not cancelled when the view is
            // destroyed.
            lifecycleScope.launch {
                repository.update(updatedEntity)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding when the view is destroyed, while the fragment itself may live on.
        _binding = null
    }

}
