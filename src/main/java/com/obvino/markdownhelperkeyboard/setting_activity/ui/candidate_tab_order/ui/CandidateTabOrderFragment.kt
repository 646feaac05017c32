/*
 * Lets the user reorder the candidate tabs. EntryListFragment supplies the list screen and calls
 * load, update and setShowCheckbox, which this class forwards to CandidateTabOrderViewModel. items
 * and showCheckbox read the state's current value on each access.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui

import androidx.fragment.app.viewModels
import app.di.AppPreference
import app.inputtype.CandidateTab
import app.tabs.EntryListAdapter
import app.tabs.EntryListFragment
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.data.CandidateTabOrderViewModel

/** The order of the tabs of the keyboard's candidate area. */
class CandidateTabOrderFragment : EntryListFragment<CandidateTab>(addKind = 1, collectKind = 1) {
    val viewModel: CandidateTabOrderViewModel by viewModels()

    /**
     * The when covers every CandidateTab, so a new tab will not compile until it gets a label
     * here.
     */
    val candidateTabOrderAdapter = EntryListAdapter<CandidateTab>(5) { tab ->
        when (tab) {
            CandidateTab.PREDICTION -> R.string.candidate_tab_prediction
            CandidateTab.CONVERSION -> R.string.candidate_tab_conversion
            CandidateTab.EISUKANA -> R.string.candidate_tab_eisukana
        }
    }

    override val entryAdapter get() = candidateTabOrderAdapter
    override val allEntries get() = CandidateTab.entries
    override val state get() = viewModel.state
    override val items get() = viewModel.state.value.items
    override val showCheckbox get() = viewModel.state.value.showCheckbox
    override fun load(preference: AppPreference) = viewModel.load(preference)
    override fun update(entries: List<CandidateTab>) = viewModel.updateTabs(entries)
    override fun setShowCheckbox(show: Boolean) = viewModel.setShowCheckbox(show)
}
