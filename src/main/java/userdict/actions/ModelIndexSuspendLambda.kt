/*
 * Builds a ModelIndexTransaction for the given index, with 0 as its second argument, and runs it
 * through withTransaction.
 */
package userdict.actions

import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryViewModel
import userdict.data.ModelIndexTransaction

suspend fun loadWordAtIndex(model: UserDictionaryViewModel, index: Int) {
    val repo = model.useCases.repository
    val tx = ModelIndexTransaction(index, 0, repo)
    withTransaction(repo.database, tx)
}
