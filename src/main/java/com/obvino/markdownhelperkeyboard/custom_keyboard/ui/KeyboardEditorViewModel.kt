package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.KeyboardLayoutRepository
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.toKeyboardLayout
import keyboard.editor.actions.EditorSaveLayoutAction
import keyboard.editor.actions.KeyboardState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The keyboard editor's state, shared by the editor and the key editor, and the list's writes of
 * single layouts.
 */
class KeyboardEditorViewModel(val repository: KeyboardLayoutRepository) : ViewModel() {

    /** The stored layout being edited, or null for a new one. */
    var keyboardId: Long? = null

    val state = MutableStateFlow(KeyboardState(blankLayout()))

    private var loaded = false

    /** Loads layout [id] into the state once; 0 starts a new layout on a blank grid. */
    fun load(id: Long) {
        if (loaded) return
        loaded = true
        if (id == 0L) {
            state.update { it.copy(isReady = true) }
            return
        }
        keyboardId = id
        viewModelScope.launch {
            val full = repository.observeFullLayout(id).first() ?: return@launch
            state.value = KeyboardState(
                full.toKeyboardLayout(), full.layout.name, isReady = true, isChecked = full.layout.isRomaji
            )
        }
    }

    /** Saves the state's layout; the switch's value is stored as the layout's romaji input. */
    fun save() {
        state.update { it.copy(layout = it.layout.copy(isRomaji = it.isChecked)) }
        viewModelScope.launch { EditorSaveLayoutAction(this@KeyboardEditorViewModel)() }
    }

    /** Writes the row the editor returned: its name on its layout. */
    fun saveToDatabase(item: CandidateItem) {
        viewModelScope.launch { repository.renameLayout(item.id, item.name) }
    }

    fun deleteFromDatabase(item: CandidateItem) {
        viewModelScope.launch { repository.deleteLayout(item.id) }
    }

    private fun blankLayout(): KeyboardLayout {
        val keys = (0 until 4).flatMap { row ->
            (0 until 4).map { column -> KeyData(UUID.randomUUID().toString(), "", row, column) }
        }
        return KeyboardLayout(keys, emptyMap(), columnCount = 4, rowCount = 4)
    }
}
