package usertemplate

import app.database.dao.LearnInsertAdapter
import app.database.dao.LearnUpdateDeleteAdapter
import app.database.dao.SharedDeleteStatement
import com.obvino.markdownhelperkeyboard.database.AppDatabase
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate
import userword.run

/**
 * Writes to user_template. These run on the calling thread: call them from a Room transaction
 * (withTransaction) or a Room callable.
 */
class UserTemplateDao(@JvmField val db: AppDatabase) {
    private val insertAdapter = LearnInsertAdapter(db, 3)
    private val updateAdapter = LearnUpdateDeleteAdapter(db, 4)
    private val deleteByIdStatement = SharedDeleteStatement(db, 9)
    private val deleteAllStatement = SharedDeleteStatement(db, 10)

    fun insert(template: UserTemplate) = insertAdapter.insert(template)

    fun update(template: UserTemplate) = updateAdapter.handle(template)

    fun deleteById(id: Int) = run(deleteByIdStatement) { bindLong(1, id.toLong()) }

    fun deleteAll() = run(deleteAllStatement) {}
}
