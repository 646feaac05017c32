package userdict.data

import app.data.UserWordRepository
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord

/** Deletes the word whose id is index (loadWordAtIndex runs it with mode 0). */
class ModelIndexTransaction(
    private val index: Int,
    mode: Int,
    private val repository: UserWordRepository
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.dao.deleteById(index)
    }
}

/** Writes the edited word over its row (updateWord runs it with mode 1). */
class AddWordTransaction(
    private val repository: UserWordRepository,
    private val word: UserWord,
    mode: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.dao.update(word)
    }
}
