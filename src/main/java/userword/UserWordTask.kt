/*
 * Inserts the word through the DAO's insert adapter inside one database transaction when called.
 */
package userword

import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import java.util.concurrent.Callable

/** Kind 0 inserts the word. */
class UserWordTask(private val dao: UserWordDao, private val word: UserWord, private val kind: Int) : Callable<Unit> {
    override fun call() = dao.db.runInTransaction { dao.insertAdapter.insert(word) }
}
