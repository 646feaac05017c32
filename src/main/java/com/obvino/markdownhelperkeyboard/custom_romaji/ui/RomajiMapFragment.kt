/*
 * Lists the romaji maps and routes each row action either to navigation or to a confirmation
 * dialog, handing the real work to the app.romaji.dialog helpers, which receive this fragment.
 * When the view is created, a refresh runs once, and then the maps are loaded again each time the
 * view reaches STARTED. The menu's two items open system document pickers, and the chosen URIs go
 * to the export and import jobs. The binding exists only between onCreateView and onDestroyView.
 */
package com.obvino.markdownhelperkeyboard.custom_romaji.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RomajiMapAdapter
import app.data.RomajiRepository
import app.di.HiltFragmentBase
import app.romaji.dialog.DialogActionListener
import app.romaji.dialog.DialogInputListener
import app.romaji.dialog.RomajiExportJob
import app.romaji.dialog.RomajiImportJob
import app.romaji.dialog.RomajiMapDeleter
import app.romaji.dialog.RomajiMapRefresher
import app.romaji.dialog.RomajiMapsLoader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import databinding.RomajiMapBinding
import kotlinx.coroutines.launch

/**
 * The romaji maps: the built-in one and the user's. A map is opened to edit its pairs, activated,
 * renamed or deleted; new maps start from the active one. The menu exports the user's maps to a
 * JSON file and imports them back.
 */
class RomajiMapFragment : HiltFragmentBase() {
    /**
     * Not assigned in this class, and the view model factory reads it, so it must be set before
     * viewModel is first used.
     */
    lateinit var repository: RomajiRepository

    /**
     * Nulled in onDestroyView so the fragment does not hold on to a destroyed view tree.
     */
    var binding: RomajiMapBinding? = null

    val jsonSerializer = Gson()

    /**
     * viewModels is lazy, so repository is read only when viewModel is first accessed.
     */
    val viewModel: RomajiMapViewModel by viewModels {
        viewModelFactory { initializer { RomajiMapViewModel(repository) } }
    }

    /**
     * The callbacks are, in order, open, activate, rename and delete. Opening passes the map's id
     * as "mapId". Activation acts on a copy of the map marked active. Deletion runs only after OK,
     * in the fragment's lifecycleScope rather than the view's.
     */
    val romajiMapAdapter = RomajiMapAdapter(
        { entity -> findNavController().navigate(R.id.romajiMapDetailFragment, bundleOf("mapId" to entity.id)) },
        { entity -> confirm(getString(R.string.romaji_map_activate_confirm, entity.name), DialogActionListener(0, this, entity.copy(isActive = true))) },
        { entity -> showNameDialog(entity) },
        { entity ->
            confirm(getString(R.string.romaji_map_delete_confirm, entity.name)) { _, _ ->
                lifecycleScope.launch { RomajiMapDeleter(this@RomajiMapFragment, entity).delete() }
            }
        },
    )

    /**
     * Registered as a property so it exists before the fragment starts, as the Activity Result API
     * requires. A null URI means the picker was closed, so nothing is exported.
     */
    private val exportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) lifecycleScope.launch { RomajiExportJob(this@RomajiMapFragment, uri) }
    }

    /**
     * The picker offers only application/json documents, and a null URI is again ignored.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) lifecycleScope.launch { RomajiImportJob(this@RomajiMapFragment, uri) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RomajiMapBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = romajiMapAdapter
        binding.button.setOnClickListener { showNameDialog(null) }
        // The refresh finishes first. After that, repeatOnLifecycle runs load while the view is
        // STARTED and cancels it when the view stops.
        viewLifecycleOwner.lifecycleScope.launch {
            // On first run the table is empty: the built-in map is put in before the list shows.
            RomajiMapRefresher(this@RomajiMapFragment).refresh()
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RomajiMapsLoader(this@RomajiMapFragment).load()
            }
        }
        // The items exist only while the view is RESUMED, and the provider goes away with the
        // view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(0, R.id.romaji_menu_export, 0, R.string.romaji_map_export)
                menu.add(0, R.id.romaji_menu_import, 0, R.string.romaji_map_import)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for any other id lets other menu handlers take it.
                when (menuItem.itemId) {
                    R.id.romaji_menu_export -> exportLauncher.launch(EXPORT_FILE_NAME)
                    R.id.romaji_menu_import -> importLauncher.launch(arrayOf("application/json"))
                    else -> return false
                }
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Names a new map (entity null) or renames the entity. */
    private fun showNameDialog(entity: RomajiMapEntity?) {
        val input = EditText(requireContext())
        // A rename starts from the current name, while a null entity leaves the field empty.
        input.setText(entity?.name)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.romaji_map_name)
            .setView(input)
            .setPositiveButton(R.string.positive_button_dialog_text, DialogInputListener(input, this, entity, 0))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun confirm(message: String, onConfirm: DialogInterface.OnClickListener) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onConfirm)
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private companion object {
        const val EXPORT_FILE_NAME = "romaji_maps.json"
    }
}
