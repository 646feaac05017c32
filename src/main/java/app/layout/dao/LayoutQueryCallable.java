/*
 * Runs a Room query and maps its rows to layout objects, with the result shape and the release of
 * the query chosen by kind. Kinds 0 and 1 return every row as a CustomKeyboardLayout list, 5
 * returns only the first row or null, and 3 returns the first column of the first row as a String
 * or null. Kinds 2, 4 and the default run inside a transaction: they gather distinct layout ids
 * into a LongSparseArray, let the DAO's loadKeysWithFlicks fill each id's key list, rewind the
 * cursor, and pair each layout with its list as a FullKeyboardLayout. Kinds 1, 3, 4, 5 and above
 * release the query in call; 0 and 2 leave that to finalize.
 */
package app.layout.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FullKeyboardLayout;
import com.obvino.markdownhelperkeyboard.database.AppDatabase;
import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;


public final class LayoutQueryCallable implements Callable {
    public final int kind;
    public final KeyDefinitionDaoImpl repository;
    /**
     * Released by call's finally for kinds 1, 3, 4, 5 and above, and by finalize for kinds 0 and
     * 2.
     */
    public final RoomSQLiteQuery query;

    public LayoutQueryCallable(KeyDefinitionDaoImpl keyDefinitionDaoImpl, RoomSQLiteQuery roomStatement, int kind) {
        this.kind = kind;
        this.repository = keyDefinitionDaoImpl;
        this.query = roomStatement;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // Runs without cursor copying and without a cancellation signal; the finally
                // closes the cursor whether mapping succeeds or throws.
                Cursor cursor = DBUtil.query(this.repository.database, this.query, false, null);
                try {
                    // Column indexes are resolved once before the loop; a missing column throws
                    // IllegalArgumentException before any row is read.
                    int layoutIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layoutId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "columnCount");
                    int rowCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowCount");
                    int isRomajiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRomaji");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    // Presized from the row count; a query with no rows returns an empty list,
                    // never null.
                    ArrayList layouts = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long layoutId = cursor.getLong(layoutIdIndex);
                        String name = cursor.getString(nameIndex);
                        int columnCount = cursor.getInt(columnCountIndex);
                        int rowCount = cursor.getInt(rowCountIndex);
                        // The flag is stored as an integer, so 0 reads as false and any other
                        // value, such as 1, as true.
                        boolean isRomaji = cursor.getInt(isRomajiIndex) != 0;
                        layouts.add(new CustomKeyboardLayout(layoutId, name, columnCount, rowCount, isRomaji, cursor.getLong(createdAtIndex)));
                    }
                    return layouts;
                } finally {
                    cursor.close();
                }
            }
            // Maps rows exactly like kind 0, but also releases the query after closing the cursor.
            case 1: {
                AppDatabase_Impl database = this.repository.database;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int layoutIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layoutId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "columnCount");
                    int rowCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowCount");
                    int isRomajiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRomaji");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    ArrayList layouts = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long layoutId = cursor.getLong(layoutIdIndex);
                        String name = cursor.getString(nameIndex);
                        int columnCount = cursor.getInt(columnCountIndex);
                        int rowCount = cursor.getInt(rowCountIndex);
                        boolean isRomaji = cursor.getInt(isRomajiIndex) != 0;
                        layouts.add(new CustomKeyboardLayout(layoutId, name, columnCount, rowCount, isRomaji, cursor.getLong(createdAtIndex)));
                    }
                    return layouts;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Single-layout load with its keys; the transaction keeps the layout rows and the key
            // rows read by loadKeysWithFlicks consistent with each other.
            case 2: {
                KeyDefinitionDaoImpl repository = this.repository;
                AppDatabase database = repository.database;
                database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(database, this.query, true, null);
                    try {
                        int layoutIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layoutId");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int columnCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "columnCount");
                        int rowCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowCount");
                        int isRomajiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRomaji");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        // Collect the layout ids first so their keys can be loaded in one pass.
                        LongSparseArray keysByLayoutId = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long layoutId = cursor.getLong(layoutIdIndex);
                            // A negative indexOfKey means the id is absent, so duplicate ids share
                            // one list; rows with ids 5, 5 and 7 give two entries.
                            if (keysByLayoutId.indexOfKey(layoutId) < 0) {
                                keysByLayoutId.put(layoutId, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row, because the id pass left the cursor
                        // after the last row and the mapping step must read from row 0 again.
                        cursor.moveToPosition(-1);
                        // Must run after every id is collected and before layouts are built,
                        // because it fills the very lists that are then attached to the layouts.
                        repository.loadKeysWithFlicks(keysByLayoutId);
                        // Stays null when the query returns no rows.
                        FullKeyboardLayout fullKeyboardLayout = null;
                        if (cursor.moveToFirst()) {
                            long layoutId = cursor.getLong(layoutIdIndex);
                            String name = cursor.getString(nameIndex);
                            int columnCount = cursor.getInt(columnCountIndex);
                            int rowCount = cursor.getInt(rowCountIndex);
                            boolean isRomaji = cursor.getInt(isRomajiIndex) != 0;
                            long createdAt = cursor.getLong(createdAtIndex);
                            // Only the first row becomes a layout; its key list is the one stored
                            // under that row's id.
                            fullKeyboardLayout = new FullKeyboardLayout(new CustomKeyboardLayout(layoutId, name, columnCount, rowCount, isRomaji, createdAt), (ArrayList) keysByLayoutId.get(cursor.getLong(layoutIdIndex)));
                        }
                        // A read-only pass still marks the transaction successful so
                        // endTransaction commits rather than rolls back.
                        database.setTransactionSuccessful();
                        return fullKeyboardLayout;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
            case 3: {
                AppDatabase_Impl database = this.repository.database;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Returns null both when there is no row and when the first column holds SQL
                    // NULL.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Same single-layout load as kind 2, but the query is released in the inner finally
            // right after the cursor closes.
            case 4: {
                KeyDefinitionDaoImpl repository = this.repository;
                AppDatabase database = repository.database;
                database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(database, query, true, null);
                    try {
                        int layoutIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layoutId");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int columnCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "columnCount");
                        int rowCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowCount");
                        int isRomajiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRomaji");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        LongSparseArray keysByLayoutId = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long layoutId = cursor.getLong(layoutIdIndex);
                            if (!(keysByLayoutId.indexOfKey(layoutId) >= 0)) {
                                keysByLayoutId.put(layoutId, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
                        repository.loadKeysWithFlicks(keysByLayoutId);
                        FullKeyboardLayout fullKeyboardLayout = null;
                        if (cursor.moveToFirst()) {
                            long layoutId = cursor.getLong(layoutIdIndex);
                            String name = cursor.getString(nameIndex);
                            int columnCount = cursor.getInt(columnCountIndex);
                            int rowCount = cursor.getInt(rowCountIndex);
                            boolean isRomaji = cursor.getInt(isRomajiIndex) != 0;
                            long createdAt = cursor.getLong(createdAtIndex);
                            fullKeyboardLayout = new FullKeyboardLayout(new CustomKeyboardLayout(layoutId, name, columnCount, rowCount, isRomaji, createdAt), (ArrayList) keysByLayoutId.get(cursor.getLong(layoutIdIndex)));
                        }
                        database.setTransactionSuccessful();
                        return fullKeyboardLayout;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
            case 5: {
                AppDatabase_Impl database = this.repository.database;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int layoutIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layoutId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "columnCount");
                    int rowCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowCount");
                    int isRomajiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRomaji");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    // Stays null for an empty result; rows after the first are ignored.
                    CustomKeyboardLayout customKeyboardLayout = null;
                    if (cursor.moveToFirst()) {
                        long layoutId = cursor.getLong(layoutIdIndex);
                        String name = cursor.getString(nameIndex);
                        int columnCount = cursor.getInt(columnCountIndex);
                        int rowCount = cursor.getInt(rowCountIndex);
                        boolean isRomaji = cursor.getInt(isRomajiIndex) != 0;
                        long createdAt = cursor.getLong(createdAtIndex);
                        customKeyboardLayout = new CustomKeyboardLayout(layoutId, name, columnCount, rowCount, isRomaji, createdAt);
                    }
                    return customKeyboardLayout;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Loads every layout with its keys: one FullKeyboardLayout per row, in cursor order.
            default: {
                KeyDefinitionDaoImpl repository = this.repository;
                AppDatabase database = repository.database;
                database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(database, query, true, null);
                    try {
                        int layoutIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layoutId");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int columnCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "columnCount");
                        int rowCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowCount");
                        int isRomajiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRomaji");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        LongSparseArray keysByLayoutId = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long layoutId = cursor.getLong(layoutIdIndex);
                            if (!(keysByLayoutId.indexOfKey(layoutId) >= 0)) {
                                keysByLayoutId.put(layoutId, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
                        repository.loadKeysWithFlicks(keysByLayoutId);
                        ArrayList fullLayouts = new ArrayList(cursor.getCount());
                        // Works only because of the rewind above; without it the cursor is already
                        // past the last row and the list comes back empty.
                        while (cursor.moveToNext()) {
                            long layoutId = cursor.getLong(layoutIdIndex);
                            String name = cursor.getString(nameIndex);
                            int columnCount = cursor.getInt(columnCountIndex);
                            int rowCount = cursor.getInt(rowCountIndex);
                            boolean isRomaji = cursor.getInt(isRomajiIndex) != 0;
                            long createdAt = cursor.getLong(createdAtIndex);
                            CustomKeyboardLayout customKeyboardLayout = new CustomKeyboardLayout(layoutId, name, columnCount, rowCount, isRomaji, createdAt);
                            // Rows that share a layout id receive the same list instance rather
                            // than separate copies.
                            ArrayList keys = (ArrayList) keysByLayoutId.get(cursor.getLong(layoutIdIndex));
                            FullKeyboardLayout fullKeyboardLayout = new FullKeyboardLayout(customKeyboardLayout, keys);
                            fullLayouts.add(fullKeyboardLayout);
                        }
                        database.setTransactionSuccessful();
                        return fullLayouts;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    // Kinds 0 and 2 do not release their query after running, so it is released here.
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.query.release();
                break;
            case 2:
                this.query.release();
                break;
            default:
                // Other kinds have already released their query in call, so only the superclass
                // finalizer runs.
                super.finalize();
                break;
        }
    }
}
