package learn

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import kotlin.coroutines.Continuation

/** Loads what input was learned to convert to, best score first. */
class LearnInputTask(
    private val fragment: DictionaryLearnFragment,
    val input: String,
    completion: Continuation<*>?
) : suspend () -> List<String> {
    override suspend fun invoke() = fragment.learnRepository.findByInput(input).map { it.out }
}
