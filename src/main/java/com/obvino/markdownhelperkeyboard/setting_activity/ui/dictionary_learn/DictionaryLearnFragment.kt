package com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn

import androidx.appcompat.app.AlertDialog
import app.di.HiltFragmentBase
import learn.LearnInputTask

/**
 * Minimal stand-in (helper A) for the learned-conversions screen, with only what
 * DialogInputListener and DispatchLambda call; the WORDS/NGLEARN branch's full version replaces it.
 */
class DictionaryLearnFragment : HiltFragmentBase() {
    companion object {
        @JvmStatic
        fun buildDialogMessage(fragment: DictionaryLearnFragment, text: String, word: String): CharSequence = "$word $text"

        @JvmStatic
        fun showConfirmDialog(fragment: DictionaryLearnFragment, message: CharSequence, action: suspend () -> Unit) {
        }

        @JvmStatic
        fun buildInputDialog(fragment: DictionaryLearnFragment, title: String, input: String): AlertDialog.Builder =
            AlertDialog.Builder(fragment.requireContext()).setTitle(title).setMessage(input)

        @JvmStatic
        fun showWithAction(fragment: DictionaryLearnFragment, builder: AlertDialog.Builder, task: LearnInputTask) {
        }
    }
}
