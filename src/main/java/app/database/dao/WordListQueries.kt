package app.database.dao

import app.data.UserWordRepository
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord

/** Deletes every user word: the user dictionary's reset (loadAllWords runs it with mode 3). */
class LoadAllWordsQuery(
    mode: Int,
    private val repository: UserWordRepository
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.dao.deleteAll()
    }
}

/** Inserts the imported words (saveWordList runs it with mode 4). */
class SaveWordListQuery(
    mode: Int,
    private val repository: UserWordRepository,
    private val words: ArrayList<UserWord>
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.dao.insertAll(words)
    }
}
