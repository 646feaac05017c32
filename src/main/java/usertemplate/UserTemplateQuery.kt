package usertemplate

import androidx.room.RoomSQLiteQuery
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate
import userword.WordRowsQuery

/** Maps user_template rows (see WordRowsQuery for kind). */
class UserTemplateQuery(dao: UserTemplateDao, statement: RoomSQLiteQuery, kind: Int) :
    WordRowsQuery<UserTemplate>(dao.db, statement, kind, ::UserTemplate)
