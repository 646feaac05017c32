/*
 * Inserts a single word through the view model's use cases, without a withTransaction wrapper.
 */
package userdict.actions

import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryViewModel
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord

suspend fun saveWord(model: UserDictionaryViewModel, word: UserWord) {
    model.useCases.insertWord(word)
}
