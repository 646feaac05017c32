/*
 * Writes one clipboard history item in a transaction through the adapters held by a DaoRegistry,
 * and returns Unit. Mode 0 hands the item to insertAdapter, while any other mode hands it to
 * updateAdapter, which matches the row by the item's id.
 */
package app.database2;

import kotlin.Unit;

import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.database.AppDatabase;

import java.util.concurrent.Callable;

/** Inserts (mode 0) or updates (any other mode) a clipboard history item in a transaction. */
public final class UpdateItemCallable implements Callable {
  public final int mode;
  public final DaoRegistry dao;
  public final ClipboardHistoryItem item;

  public UpdateItemCallable(DaoRegistry dao, ClipboardHistoryItem item, int mode) {
    this.mode = mode;
    this.dao = dao;
    this.item = item;
  }

  @Override
  public final Object call() {
    switch (mode) {
      case 0: {
        final DaoRegistry dao = this.dao;
        final AppDatabase __db = dao.database;
        __db.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // transaction back.
          dao.insertAdapter.insert(item);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return Unit.INSTANCE;
      }
      default: {
        final DaoRegistry dao = this.dao;
        final AppDatabase __db = dao.database;
        __db.beginTransaction();
        try {
          // handle binds the item into the UPDATE statement. An item whose id matches no row
          // changes nothing and raises no error.
          dao.updateAdapter.handle(item);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
