package app.dictionary

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment

/** Minimal stand-in (helper A) with the shape DialogActionListener calls; the NGLEARN branch's version replaces it. */
suspend fun DictionaryLearnAction(fragment: DictionaryLearnFragment, action: suspend () -> Unit) {
}
