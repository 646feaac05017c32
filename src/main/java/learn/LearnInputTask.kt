package learn

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import kotlin.coroutines.Continuation

/** Minimal stand-in (helper A) with the constructor DispatchLambda calls; the NGLEARN branch's version replaces it. */
class LearnInputTask(
    private val fragment: DictionaryLearnFragment,
    private val input: String,
    private val continuation: Continuation<*>?,
)
