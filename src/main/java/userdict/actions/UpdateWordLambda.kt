/*
 * Wraps the word in an AddWordTransaction, passing 1 as the last argument, and runs it through
 * withTransaction on the repository's database.
 */
package userdict.actions

import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryViewModel
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import userdict.data.AddWordTransaction

suspend fun updateWord(model: UserDictionaryViewModel, word: UserWord) {
    val repo = model.useCases.repository
    val tx = AddWordTransaction(repo, word, 1)
    withTransaction(repo.database, tx)
}
