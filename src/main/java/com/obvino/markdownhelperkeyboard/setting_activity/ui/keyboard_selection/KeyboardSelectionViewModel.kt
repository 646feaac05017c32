package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection

import androidx.lifecycle.ViewModel
import app.data.KeyboardSelectionState
import app.di.AppPreference
import app.inputtype.ItemModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The keyboards in the order stored in AppPreference.keyboard_order. */
class KeyboardSelectionViewModel : ViewModel() {
    private lateinit var preference: AppPreference

    val state = MutableStateFlow(KeyboardSelectionState(emptyList()))

    /** Reads the stored order; before any is stored, the keyboard offers the ten-key keyboard alone. */
    fun load(preference: AppPreference) {
        this.preference = preference
        state.update { it.copy(items = preference.keyboard_order ?: listOf(ItemModel.TENKEY)) }
    }

    fun updateKeyboards(keyboards: List<ItemModel>) {
        preference.keyboard_order = keyboards
        state.update { it.copy(items = keyboards, showCheckbox = false) }
    }

    fun setShowCheckbox(show: Boolean) = state.update { it.copy(showCheckbox = show) }
}
