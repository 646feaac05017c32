package userdict.data

import app.data.UserWordRepository
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord

/** Deletes the word with this id (loadWordAtIndex runs it with mode 0). */
class ModelIndexTransaction(
    private val id: Int,
    mode: Int,
    private val repository: UserWordRepository
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.dao.deleteById(id)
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
