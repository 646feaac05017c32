/*
 * Builds a LoadAllWordsQuery over the view model's repository and runs it through withTransaction
 * on that repository's database.
 */
@file:JvmName("LoadAllWordsLambda")

package userdict.actions

import app.database.dao.LoadAllWordsQuery
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryViewModel

suspend fun loadAllWords(model: UserDictionaryViewModel) {
    val repo = model.useCases.repository
    val query = LoadAllWordsQuery(3, repo)
    withTransaction(repo.database, query)
}
