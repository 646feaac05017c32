/*
 * Holds a Room database and statements for learn_table, and runs one suspending query that finds a
 * learn entry by its input and output. The constructor builds an insert adapter, an update adapter
 * and three shared delete statements, each chosen by a fixed kind code. findLearnByInputAndOut
 * binds its two strings and hands a LearnQueryCallable to CoroutinesRoom.execute.
 */
package app.database.dao;

import android.os.CancellationSignal;

import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

public final class AppDao {
    public final AppDatabase_Impl database;
    public final LearnInsertAdapter insertLearnAdapter;
    public final LearnUpdateDeleteAdapter updateLearnAdapter;
    public final SharedDeleteStatement deleteAllLearnStatement;
    public final SharedDeleteStatement deleteLearnByInputStatement;
    public final SharedDeleteStatement deleteLearnByInputAndOutStatement;

    public AppDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertLearnAdapter = new LearnInsertAdapter(database, 0);
        new LearnUpdateDeleteAdapter(database, 0);
        // Kind 1 selects the learn_table UPDATE OR ABORT statement.
        this.updateLearnAdapter = new LearnUpdateDeleteAdapter(database, 1);
        // Kinds 0, 1 and 2 select delete-all, delete by input, and delete by input and out on
        // learn_table.
        this.deleteAllLearnStatement = new SharedDeleteStatement(database, 0);
        this.deleteLearnByInputStatement = new SharedDeleteStatement(database, 1);
        this.deleteLearnByInputAndOutStatement = new SharedDeleteStatement(database, 2);
    }

    public final Object findLearnByInputAndOut(String input, String out, Continuation continuation) {
        // LIMIT 1 caps the result at one row even when several rows share the pair; 2 is the
        // number of bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM learn_table WHERE input = ? AND out = ? LIMIT 1", 2);
        query.bindString(1, input);
        query.bindString(2, out);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false runs the query outside a transaction, and the new CancellationSignal lets the
        // query be cancelled together with the coroutine.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new LearnQueryCallable(this, query, 0), continuation);
    }
}
