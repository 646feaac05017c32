package app.dictionary

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment

/** Minimal stand-in (helper A) with the shape DialogInputListener calls; the NGLEARN branch's version replaces it. */
class DictionaryLearnWrite(
    private val fragment: DictionaryLearnFragment,
    private val input: String,
    private val word: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
    }
}
