package userword

import androidx.room.RoomSQLiteQuery
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord

/** Maps user_word rows (see WordRowsQuery for kind). */
class UserWordQuery(dao: UserWordDao, statement: RoomSQLiteQuery, kind: Int) :
    WordRowsQuery<UserWord>(dao.db, statement, kind, ::UserWord)
