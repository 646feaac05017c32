package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.KeyboardLayoutRepository
import app.di.AppPreference
import json.LayoutJsonExporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The keyboard list: the stored layouts as rows, read again by fetchDatabase. The active layout is
 * the one the keyboard reads from AppPreference.active_custom_layout_id.
 */
class KeyboardListViewModel(val repository: KeyboardLayoutRepository) : ViewModel() {

    /** Set by the fragment before the first fetch. */
    lateinit var appPreference: AppPreference

    private val items = MutableStateFlow<List<CandidateItem>>(emptyList())

    val candidateItems: StateFlow<List<CandidateItem>> = items.asStateFlow()

    private var fetchJob: Job? = null

    /** Reads the layouts again; a fetch still running is cancelled, so the latest one wins. */
    fun fetchDatabase() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            val activeId = appPreference.active_custom_layout_id
            items.value = repository.observeAllLayouts().first().map {
                CandidateItem(it.layoutId, it.name, it.layoutId == activeId)
            }
        }
    }

    fun deleteFromItems(item: CandidateItem) {
        items.update { list -> list.filterNot { it.id == item.id } }
    }

    /** Makes the item the active layout, or, if it already is, leaves no layout active. */
    fun toggleActivation(item: CandidateItem) {
        val activeId = if (item.isActive) -1L else item.id
        appPreference.active_custom_layout_id = activeId
        items.update { list -> list.map { it.copy(isActive = it.id == activeId) } }
    }

    /** Adds a copy named "<name> (コピー)". */
    fun copyLayout(item: CandidateItem) {
        viewModelScope.launch {
            repository.copyLayout(item.id)
            fetchDatabase()
        }
    }

    /** Adds the layouts of an exported JSON file, under names made unique. */
    fun importLayouts(json: String, onDone: (Result<Int>) -> Unit) {
        viewModelScope.launch {
            val result = runCatching {
                LayoutJsonExporter().fromJson(json).also { repository.saveAllLayouts(it) }.size
            }
            fetchDatabase()
            onDone(result)
        }
    }
}
