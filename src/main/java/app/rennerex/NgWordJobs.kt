package app.rennerex

import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex
import com.obvino.markdownhelperkeyboard.ng_word.ui.RenneRexViewModel
import com.obvino.markdownhelperkeyboard.user_dictionary.adapter.WordRowAdapter
import kotlinx.coroutines.CoroutineScope

/** Adds the entered pair (RenneRexClickListener's save button). */
class AddRenneRexLambda(
    private val viewModel: RenneRexViewModel,
    private val yomi: String,
    private val tango: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.add(yomi, tango)
}

/** Inserts the imported words (RenneRexFileResultHandler's import). */
class InsertNgWordsLambda(
    private val words: List<RenneRex>,
    private val viewModel: RenneRexViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.addAll(words)
}

/** Deletes every NG word (ResetDataDialogListener mode 0). */
class DeleteAllNgWordsLambda(
    private val viewModel: RenneRexViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteAll()
}

/** Deletes one NG word once its dialog is confirmed (DialogActionListener kind 1). */
suspend fun RenneRexDeleteJob(viewModel: RenneRexViewModel, renneRex: RenneRex) = viewModel.delete(renneRex)

/** The NG list's observer (FunctionObserverAdapter mode 0): gives each list to the screen's adapter. */
class RenneRexListFunction(private val adapter: WordRowAdapter<RenneRex>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) = adapter.submitList(list as List<RenneRex>?)
}
