/*
 * Builds a SaveWordListQuery over the repository with the given list of words and runs it through
 * withTransaction on the repository's database.
 */
package userdict.actions

import app.database.dao.SaveWordListQuery
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryViewModel
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord

suspend fun saveWordList(model: UserDictionaryViewModel, words: ArrayList<UserWord>) {
    val repo = model.useCases.repository
    val query = SaveWordListQuery(4, repo, words)
    withTransaction(repo.database, query)
}
