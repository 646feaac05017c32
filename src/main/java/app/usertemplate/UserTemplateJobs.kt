package app.usertemplate

import com.obvino.markdownhelperkeyboard.user_dictionary.adapter.WordRowAdapter
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The template list's observer (FunctionObserverAdapter's last mode): gives each list to the screen's adapter. */
class UserTemplateFunction(private val adapter: WordRowAdapter<UserTemplate>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) = adapter.submitList(list as List<UserTemplate>?)
}

/** Deletes every template (ResetDataDialogListener mode 4). */
class UserTemplateClearCoroutine(
    private val viewModel: UserTemplateViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteAll()
}
