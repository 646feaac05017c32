package app.database2;

import kotlin.Unit;

import com.obvino.markdownhelperkeyboard.database.AppDatabase;

import java.util.concurrent.Callable;

import app.romaji.RomajiDao;

import r0.z_2;

import x0.j_2;

/** Runs a statement bound to an id: on the clipboard history (mode 0) or on the romaji maps (any other mode). */
public final class DeleteItemCallable implements Callable {
  /**
   * For mode 0, dao must be a DaoRegistry, and for any other mode a RomajiDao, otherwise the cast
   * throws ClassCastException.
   */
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
        final z_2 deleteStatement = registry.deleteAdapter;
        final AppDatabase __db = registry.database;
        // The id is bound to parameter 1 before the transaction starts. _stmt is passed back
        // through d(_stmt) in the outer finally, even if the transaction part throws.
        final j_2 _stmt = deleteStatement.a();
        _stmt.c(1, id);
        try {
          __db.b();
          try {
            _stmt.b();
            // r() is skipped when executing the statement throws. k() in the inner finally still
            // runs.
            __db.r();
          } finally {
            __db.k();
          }
        } finally {
          deleteStatement.d(_stmt);
        }
        return Unit.INSTANCE;
      }
      default: {
        final RomajiDao romajiDao = (RomajiDao) this.dao;
        final AppDatabase __db = romajiDao.database;
        final z_2 deleteStatement = romajiDao.deleteStatement;
        final j_2 _stmt = deleteStatement.a();
        _stmt.c(1, id);
        try {
          __db.b();
          try {
            _stmt.b();
            __db.r();
          } finally {
            __db.k();
          }
        } finally {
          deleteStatement.d(_stmt);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
