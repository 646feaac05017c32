package app.data

import app.inputtype.ItemModel

/** The keyboard selection screen: the keyboards in their order, and whether rows show checkboxes for removing. */
data class KeyboardSelectionState(val items: List<ItemModel>, val showCheckbox: Boolean = false)
