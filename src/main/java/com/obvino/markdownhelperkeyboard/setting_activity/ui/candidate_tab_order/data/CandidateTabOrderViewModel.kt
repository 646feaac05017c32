package com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.data

import androidx.lifecycle.ViewModel
import app.data.CandidateTabOrderState
import app.di.AppPreference
import app.inputtype.CandidateTab
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The candidate tabs in the order stored in AppPreference.candidate_tab_order. */
class CandidateTabOrderViewModel : ViewModel() {
    private lateinit var preference: AppPreference

    val state = MutableStateFlow(CandidateTabOrderState(emptyList()))

    /** Reads the stored order; before any is stored, the keyboard shows every tab, in their own order. */
    fun load(preference: AppPreference) {
        this.preference = preference
        state.update { it.copy(items = preference.candidate_tab_order ?: CandidateTab.entries) }
    }

    fun updateTabs(tabs: List<CandidateTab>) {
        preference.candidate_tab_order = tabs
        state.update { it.copy(items = tabs, showCheckbox = false) }
    }

    fun setShowCheckbox(show: Boolean) = state.update { it.copy(showCheckbox = show) }
}
