package userword

import androidx.room.SharedSQLiteStatement
import app.database.dao.LearnInsertAdapter
import app.database.dao.LearnUpdateDeleteAdapter
import app.database.dao.SharedDeleteStatement
import com.obvino.markdownhelperkeyboard.database.AppDatabase
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord

/**
 * Writes to user_word. These run on the calling thread: call them from a Room transaction
 * (withTransaction) or a Room callable.
 */
class UserWordDao(@JvmField val db: AppDatabase) {
    @JvmField
    val insertAdapter = LearnInsertAdapter(db, 2)
    private val updateAdapter = LearnUpdateDeleteAdapter(db, 3)
    private val deleteByIdStatement = SharedDeleteStatement(db, 7)
    private val deleteAllStatement = SharedDeleteStatement(db, 8)

    fun insertAll(words: List<UserWord>) = insertAdapter.insert(words)

    fun update(word: UserWord) = updateAdapter.handle(word)

    fun deleteById(id: Int) = run(deleteByIdStatement) { bindLong(1, id.toLong()) }

    fun deleteAll() = run(deleteAllStatement) {}
}

/** Executes a shared UPDATE or DELETE statement once, binding it first. */
internal fun run(statement: SharedSQLiteStatement, bind: androidx.sqlite.db.SupportSQLiteStatement.() -> Unit): Int {
    val stmt = statement.acquire()
    try {
        stmt.bind()
        return stmt.executeUpdateDelete()
    } finally {
        statement.release(stmt)
    }
}
