/*
 * Clears the learned conversions through the fragment's repository, then shows a short toast. The
 * toast waits for the deletion because deleteAll suspends until it ends.
 */
package app.dictionarylearn

import android.widget.Toast
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes every learned conversion, then says so (ResetDataDialogListener mode 1). */
class DictionaryLearnCoroutine(
    private val fragment: DictionaryLearnFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.learnRepository.deleteAll()
        // requireContext throws if the fragment has been detached by the time the deletion ends.
        Toast.makeText(fragment.requireContext(), R.string.delete_all_done, Toast.LENGTH_SHORT).show()
    }
}
