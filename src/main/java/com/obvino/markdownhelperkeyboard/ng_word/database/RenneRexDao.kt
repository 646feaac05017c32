/*
 * Reads and writes the ng_word table through Room. The all list is LiveData that reruns one query
 * each time the table changes. findTango looks up the words blocked for one reading. The insert,
 * single delete and delete-all methods are suspend functions, and each wraps its write in a
 * database transaction.
 */
package com.obvino.markdownhelperkeyboard.ng_word.database

import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.database.dao.LearnInsertAdapter
import app.database.dao.LearnUpdateDeleteAdapter
import app.database.dao.SharedDeleteStatement
import com.obvino.markdownhelperkeyboard.database.AppDatabase
import userword.run
import java.util.concurrent.Callable

/**
 * Database access for ng_word.
 */
class RenneRexDao(private val db: AppDatabase) {
    private val insertAdapter = LearnInsertAdapter(db, 1)
    private val deleteAllStatement = SharedDeleteStatement(db, 3)
    private val deleteAdapter = LearnUpdateDeleteAdapter(db, 2)

    /**
     * Acquired once and reused by every rerun of all; this is possible because it binds no
     * arguments.
     */
    private val allQuery = RoomSQLiteQuery.acquire("SELECT * FROM ng_word ORDER BY id ASC", 0)

    /** Every NG word, oldest first, again on every change. */
    val all: LiveData<List<RenneRex>> = db.invalidationTracker.createLiveData(arrayOf("ng_word"), false, Callable {
        // use closes the cursor even when reading a row throws.
        query(db, allQuery, false, null).use { cursor ->
            val id = getColumnIndexOrThrow(cursor, "id")
            // Columns are looked up by name on every rerun; a missing column throws instead of
            // reading the wrong one.
            val yomi = getColumnIndexOrThrow(cursor, "yomi")
            val tango = getColumnIndexOrThrow(cursor, "tango")
            // The cursor starts before the first row, so each of the count calls moves to the next
            // row before reading it; an empty table gives an empty list.
            List(cursor.count) {
                cursor.moveToNext()
                RenneRex(cursor.getInt(id), cursor.getString(yomi), cursor.getString(tango))
            }
        }
    })

    /** The words never to be offered for the reading [yomi]. */
    suspend fun findTango(yomi: String): List<String> {
        // A fresh statement for each call, since each call binds its own reading.
        val statement = RoomSQLiteQuery.acquire("SELECT tango FROM ng_word WHERE yomi = ?", 1)
        statement.bindString(1, yomi)
        // Runs as a read without a transaction (false), with its own cancellation signal.
        return CoroutinesRoom.execute(db, false, CancellationSignal(), Callable {
            try {
                // Column 0 is tango, the only column selected; duplicate rows give the same word
                // twice.
                query(db, statement, false, null).use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getString(0) } }
            } finally {
                // Released in finally, so the statement goes back to the pool even when the query
                // throws.
                statement.release()
            }
        })
    }

    suspend fun insert(words: List<RenneRex>) {
        // The whole list is inserted in one transaction, so an exception partway rolls back every
        // row of that call.
        CoroutinesRoom.execute(db, true) { db.runInTransaction { insertAdapter.insert(words) } }
    }

    /** Deletes this one row, by its id. */
    suspend fun delete(ngWord: RenneRex) {
        CoroutinesRoom.execute(db, true) { db.runInTransaction<Int> { deleteAdapter.handle(ngWord) } }
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(db, true) { db.runInTransaction<Int> { run(deleteAllStatement) {} } }
    }
}
