/*
 * Runs a query that arrives already bound against the clipboard history table and turns each
 * result row's five columns into ClipboardHistoryItem objects, using the database held by the
 * DaoRegistry. Mode 0 returns the first row as one item, or null when nothing matches, and
 * releases the statement once it is done. Any other mode returns an ArrayList of every row in
 * cursor order and does not release the statement; in mode 1, finalize releases it. Both paths
 * stop with an exception at the first row whose itemType is NULL.
 */
package app.database2;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType;

/** Reads clipboard history rows: mode 0 reads a single item, any other mode reads a list. */
public final class ClipboardHistoryQuery implements Callable {
  public final int mode;
  public final DaoRegistry dao;
  public final RoomSQLiteQuery statement;

  public ClipboardHistoryQuery(DaoRegistry dao, RoomSQLiteQuery statement, int mode) {
    this.mode = mode;
    this.dao = dao;
    this.statement = statement;
  }

  /**
   * Mode 1 releases the statement only when this object is finalized, because the list path leaves
   * it held after running. Every other mode falls through to the ordinary finalize.
   */
  @Override
  public void finalize() throws Throwable {
    switch (mode) {
      case 1:
        statement.release();
        return;
      default:
        super.finalize();
        return;
    }
  }

  @Override
  public final Object call() {
    switch (mode) {
      case 0: {
        final AppDatabase_Impl database = dao.database;
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. A result set
          // lacking any of the five columns throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "textData");
          final int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageData");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ClipboardHistoryItem _result;
          // Only the first row is read, so a query matching several rows still yields one item,
          // and an empty result yields null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final ItemType _tmpItemType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItemType);
            }
            // The stored name is turned back into the enum constant. A name that matches no
            // ItemType makes valueOf throw IllegalArgumentException.
            if (_tmp != null) {
              _tmpItemType = ItemType.valueOf(_tmp);
            } else {
              _tmpItemType = null;
            }
            // itemType is required, so a NULL column ends the read with this exception instead of
            // building an item with no type.
            if (_tmpItemType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType', but it was NULL.");
            }
            final String _tmpTextData;
            if (_cursor.isNull(_cursorIndexOfTextData)) {
              _tmpTextData = null;
            } else {
              _tmpTextData = _cursor.getString(_cursorIndexOfTextData);
            }
            final Bitmap _tmpImageData;
            final byte[] _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImageData)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getBlob(_cursorIndexOfImageData);
            }
            // decodeByteArray returns null when the bytes cannot be decoded, so imageData can be
            // null even when the column holds a blob.
            if (_tmp_1 != null) {
              _tmpImageData = BitmapFactory.decodeByteArray(_tmp_1, 0, _tmp_1.length);
            } else {
              _tmpImageData = null;
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new ClipboardHistoryItem(_tmpId,_tmpItemType,_tmpTextData,_tmpImageData,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when mapping throws. After
          // release the statement is not run again, so each instance in this mode serves one read.
          _cursor.close();
          statement.release();
        }
      }
      default: {
        final Cursor _cursor = DBUtil.query(dao.database, this.statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTextData = CursorUtil.getColumnIndexOrThrow(_cursor, "textData");
          final int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageData");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Capacity is sized from the row count so the list does not grow while filling. Zero
          // rows give an empty list, never null.
          final ArrayList<ClipboardHistoryItem> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final ItemType _tmpItemType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItemType);
            }
            if (_tmp != null) {
              _tmpItemType = ItemType.valueOf(_tmp);
            } else {
              _tmpItemType = null;
            }
            // As in the single-item path, one row with a NULL itemType aborts the whole list, and
            // rows already read are discarded.
            if (_tmpItemType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType', but it was NULL.");
            }
            final String _tmpTextData;
            if (_cursor.isNull(_cursorIndexOfTextData)) {
              _tmpTextData = null;
            } else {
              _tmpTextData = _cursor.getString(_cursorIndexOfTextData);
            }
            final Bitmap _tmpImageData;
            final byte[] _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImageData)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getBlob(_cursorIndexOfImageData);
            }
            if (_tmp_1 != null) {
              _tmpImageData = BitmapFactory.decodeByteArray(_tmp_1, 0, _tmp_1.length);
            } else {
              _tmpImageData = null;
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.add(new ClipboardHistoryItem(_tmpId,_tmpItemType,_tmpTextData,_tmpImageData,_tmpTimestamp));
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays held and is released by finalize
          // in mode 1.
          _cursor.close();
        }
      }
    }
  }
}
