package app.data

import app.inputtype.CandidateTab

/** The candidate-tab order screen: the tabs in their order, and whether rows show checkboxes for removing. */
data class CandidateTabOrderState(val items: List<CandidateTab>, val showCheckbox: Boolean = false)
