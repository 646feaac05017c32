package app.dictionary

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment

/** Forgets that input was converted to word. */
class DictionaryLearnWrite(
    private val fragment: DictionaryLearnFragment,
    private val input: String,
    private val word: String
) : suspend () -> Unit {
    override suspend fun invoke() = fragment.learnRepository.delete(input, word)
}

/** Runs the confirmed action of the learned-conversions screen's dialog. */
suspend fun DictionaryLearnAction(fragment: DictionaryLearnFragment, action: suspend () -> Unit) = action()
