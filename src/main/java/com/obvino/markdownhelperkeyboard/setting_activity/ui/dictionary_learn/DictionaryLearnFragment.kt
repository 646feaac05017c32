package com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn

import app.di.HiltFragmentBase

/**
 * Minimal stand-in (helper A) for the learned-conversions screen, with only what
 * DialogInputListener calls; the WORDS/NGLEARN branch's full version replaces it.
 */
class DictionaryLearnFragment : HiltFragmentBase() {
    companion object {
        @JvmStatic
        fun buildDialogMessage(fragment: DictionaryLearnFragment, text: String, word: String): CharSequence = "$word $text"

        @JvmStatic
        fun showConfirmDialog(fragment: DictionaryLearnFragment, message: CharSequence, action: suspend () -> Unit) {
        }
    }
}
