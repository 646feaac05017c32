/*
 * Runs one shared write statement with a single id bound, inside a transaction, and returns Unit.
 * Mode 0 treats the dao as a DaoRegistry and runs its deleteAdapter, while any other mode treats
 * it as a RomajiDao and runs its setActiveStatement. The dao field is typed Object, so passing the
 * wrong kind for the mode fails with a ClassCastException when call runs.
 */
package app.database2;

import kotlin.Unit;

import com.obvino.markdownhelperkeyboard.database.AppDatabase;

import java.util.concurrent.Callable;

import app.romaji.RomajiDao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Runs a statement bound to an id: on the clipboard history (mode 0) or on the romaji maps (any other mode). */
public final class DeleteItemCallable implements Callable {
  public final int mode;
  public final Object dao;
  public final long id;

  public DeleteItemCallable(Object dao, long id, int mode) {
    this.mode = mode;
    this.dao = dao;
    this.id = id;
  }

  @Override
  public final Object call() {
    switch (mode) {
      case 0: {
        final DaoRegistry registry = (DaoRegistry) this.dao;
        final SharedSQLiteStatement deleteStatement = registry.deleteAdapter;
        final AppDatabase __db = registry.database;
        // acquire hands out a statement that the shared holder can reuse, so it is released in the
        // outer finally even when the transaction throws. The id fills the query's first
        // placeholder.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Marking the transaction successful before endTransaction commits it. If
            // executeUpdateDelete throws, endTransaction rolls back instead.
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          deleteStatement.release(_stmt);
        }
        return Unit.INSTANCE;
      }
      default: {
        final RomajiDao romajiDao = (RomajiDao) this.dao;
        final AppDatabase __db = romajiDao.database;
        final SharedSQLiteStatement setActiveStatement = romajiDao.setActiveStatement;
        final SupportSQLiteStatement _stmt = setActiveStatement.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          setActiveStatement.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
