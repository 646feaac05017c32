/*
 * Reads keyboard layout data through Room: it loads key definitions for a set of layout ids,
 * attaches each key's flick mappings, and looks up one layout by name as a coroutine call. Callers
 * pass a LongSparseArray whose keys are owner ids and whose values are ArrayLists; the load
 * methods append rows to those lists in place rather than returning anything. loadKeysWithFlicks
 * gathers the key ids it reads and hands them to loadFlickMappings, so flick rows are fetched with
 * one query per batch rather than one per key. Enum columns hold the constant names as text, the
 * same strings KeyEntityInsertAdapter writes.
 */
package app.layout.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyType;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyWithFlicks;
import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

import java.util.ArrayList;

import app.database.dao.LearnInsertAdapter;
import app.database.dao.LearnUpdateDeleteAdapter;
import app.database.dao.SharedDeleteStatement;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import kotlin.coroutines.Continuation;

public final class KeyDefinitionDaoImpl {

    public final AppDatabase_Impl database;
    public final LearnInsertAdapter layoutInsertAdapter;
    public final KeyEntityInsertAdapter keyDefinitionInsertAdapter;
    public final KeyEntityInsertAdapter flickMappingInsertAdapter;
    public final LearnUpdateDeleteAdapter keyDefinitionDeleteAdapter;
    public final SharedDeleteStatement keyDefinitionUpdateAdapter;
    public final SharedDeleteStatement flickMappingUpdateAdapter;
    public final SharedDeleteStatement layoutUpdateAdapter;

    /**
     * Every adapter shares this DAO's database. For KeyEntityInsertAdapter the last argument
     * selects the table, as its createQuery shows: 0 writes key_definitions, any other value
     * writes flick_mappings.
     */
    public KeyDefinitionDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.layoutInsertAdapter = new LearnInsertAdapter(database, 4);
        this.keyDefinitionInsertAdapter = new KeyEntityInsertAdapter(this, database, 0);
        this.flickMappingInsertAdapter = new KeyEntityInsertAdapter(this, database, 1);
        this.keyDefinitionDeleteAdapter = new LearnUpdateDeleteAdapter(database, 5);
        this.keyDefinitionUpdateAdapter = new SharedDeleteStatement(database, 11);
        this.flickMappingUpdateAdapter = new SharedDeleteStatement(database, 12);
        this.layoutUpdateAdapter = new SharedDeleteStatement(database, 13);
    }

    /* Relation population helpers: fill the id-keyed lists with rows from the database.
       More than 999 ids are fetched in batches. */
    public final void loadFlickMappings(LongSparseArray flicksByKeyId) {
        // An empty map means there are no owners to look up, so no query runs and nothing is
        // added.
        if (flicksByKeyId.size() == 0) {
            return;
        }
        if (flicksByKeyId.size() > 999) {
            // Each chunk of the oversized map is handed to the callback, so no single IN list in
            // this method exceeds 999 bound parameters.
            RelationUtil.recursiveFetchLongSparseArray(flicksByKeyId, true, new LayoutConsumerCall(this, 1));
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `ownerKeyId`,`stateIndex`,`flickDirection`,`actionType`,`actionValue` FROM `flick_mappings` WHERE `ownerKeyId` IN (");
        int size = flicksByKeyId.size();
        // Adds one ? per id, so three ids give IN (?,?,?); acquire is told the same count, so
        // every placeholder has an argument slot.
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sb.toString(), size);
        // SQLite parameters are numbered from 1, so the bind index runs one ahead of the array
        // position.
        int index = 1;
        for (int i = 0; i < flicksByKeyId.size(); i++) {
            statement.bindLong(index, flicksByKeyId.keyAt(i));
            index++;
        }
        Cursor query = DBUtil.query(database, statement, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "ownerKeyId");
            // Without an ownerKeyId column no row can be matched to its list, so the method
            // returns and leaves every list unchanged; the finally block still closes the cursor.
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                // A row whose owner id is not a key of the map is skipped; a matching row is
                // appended to the list the caller supplied.
                ArrayList list = (ArrayList) flicksByKeyId.get(query.getLong(columnIndex));
                if (list != null) {
                    long ownerKeyId = query.getLong(0);
                    int stateIndex = query.getInt(1);
                    String directionName = query.getString(2);
                    FlickDirection direction;
                    // The direction column holds the enum constant name; any text not listed here
                    // throws IllegalArgumentException, which aborts the whole load.
                    switch (directionName) {
                        case "UP_RIGHT":
                            direction = FlickDirection.UP_RIGHT;
                            break;
                        case "UP":
                            direction = FlickDirection.UP;
                            break;
                        case "TAP":
                            direction = FlickDirection.TAP;
                            break;
                        case "DOWN":
                            direction = FlickDirection.DOWN;
                            break;
                        case "UP_RIGHT_FAR":
                            direction = FlickDirection.UP_RIGHT_FAR;
                            break;
                        case "UP_LEFT":
                            direction = FlickDirection.UP_LEFT;
                            break;
                        case "UP_LEFT_FAR":
                            direction = FlickDirection.UP_LEFT_FAR;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                    .concat(directionName));
                    }
                    // actionValue is nullable, so SQL NULL becomes Java null instead of a string.
                    list.add(
                        new FlickMapping(
                            ownerKeyId,
                            stateIndex,
                            direction,
                            query.getString(3),
                            query.isNull(4) ? null : query.getString(4)
                        )
                    );
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Fills each layout id's list with one KeyWithFlicks per key row whose ownerLayoutId is in the
     * map, each carrying that key's flick mappings.
     */
    public final void loadKeysWithFlicks(LongSparseArray keysByLayoutId) {
        if (keysByLayoutId.size() == 0) {
            return;
        }
        if (keysByLayoutId.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(keysByLayoutId, true, new LayoutConsumerCall(this, 0));
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `keyId`,`ownerLayoutId`,`label`,`row`,`column`,`rowSpan`,`colSpan`,`keyType`,`isSpecialKey`,`drawableResId`,`keyIdentifier`,`action` FROM `key_definitions` WHERE `ownerLayoutId` IN (");
        int size = keysByLayoutId.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sb.toString(), size);
        int index = 1;
        for (int i = 0; i < keysByLayoutId.size(); i++) {
            statement.bindLong(index, keysByLayoutId.keyAt(i));
            index++;
        }
        // The rows are walked twice below, so the cursor must be rewindable; the true argument
        // lets Room copy the result into memory.
        Cursor query = DBUtil.query(database, statement, true, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "ownerLayoutId");
            if (columnIndex == -1) {
                return;
            }
            // First pass collects every distinct keyId from column 0 with an empty list. For
            // layout 7 with keys 3 and 4, this gives {3: [], 4: []}, which loadFlickMappings then
            // fills in one call.
            LongSparseArray flicksByKeyId = new LongSparseArray();
            while (query.moveToNext()) {
                long key = query.getLong(0);
                if (flicksByKeyId.indexOfKey(key) < 0) {
                    flicksByKeyId.put(key, new ArrayList());
                }
            }
            // Rewinds to before the first row, so the second pass sees every row again.
            query.moveToPosition(-1);
            // Runs before any key object is built, so each KeyWithFlicks below receives a list
            // that is already complete.
            loadFlickMappings(flicksByKeyId);
            while (query.moveToNext()) {
                ArrayList keys = (ArrayList) keysByLayoutId.get(query.getLong(columnIndex));
                if (keys != null) {
                    String keyTypeName = query.getString(7);
                    KeyType keyType;
                    // keyType is stored as the constant name; any text not listed here throws
                    // IllegalArgumentException.
                    switch (keyTypeName) {
                        case "NORMAL":
                            keyType = KeyType.NORMAL;
                            break;
                        case "CIRCULAR_FLICK":
                            keyType = KeyType.CIRCULAR_FLICK;
                            break;
                        case "HIERARCHICAL_FLICK":
                            keyType = KeyType.HIERARCHICAL_FLICK;
                            break;
                        case "PETAL_FLICK":
                            keyType = KeyType.PETAL_FLICK;
                            break;
                        case "TWO_STEP_FLICK":
                            keyType = KeyType.TWO_STEP_FLICK;
                            break;
                        case "STANDARD_FLICK":
                            keyType = KeyType.STANDARD_FLICK;
                            break;
                        case "STICKY_TWO_STEP_FLICK":
                            keyType = KeyType.STICKY_TWO_STEP_FLICK;
                            break;
                        case "CROSS_FLICK":
                            keyType = KeyType.CROSS_FLICK;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                    .concat(keyTypeName));
                    }
                    // isSpecialKey is stored as an integer and any nonzero value reads as true;
                    // drawableResId and action keep SQL NULL as Java null.
                    KeyDefinition definition = new KeyDefinition(
                        query.getLong(0),
                        query.getLong(1),
                        query.getString(2),
                        query.getInt(3),
                        query.getInt(4),
                        query.getInt(5),
                        query.getInt(6),
                        keyType,
                        query.getInt(8) != 0,
                        query.isNull(9) ? null : Integer.valueOf(query.getInt(9)),
                        query.getString(10),
                        query.isNull(11) ? null : query.getString(11)
                    );
                    // Every keyId read in the first pass got an entry, so this lookup finds a
                    // list; a key with no flick rows gets an empty one.
                    keys.add(
                        new KeyWithFlicks(
                            definition,
                            (ArrayList) flicksByKeyId.get(query.getLong(0))
                        )
                    );
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * The result arrives through the continuation rather than as a direct return value. The name
     * must match exactly, and LIMIT 1 caps the result at one row.
     */
    public final Object findLayoutByName(String name, Continuation<? super CustomKeyboardLayout> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM keyboard_layouts WHERE name = ? LIMIT 1", 1);
        statement.bindString(1, name);

        CancellationSignal cancellationSignal = new CancellationSignal();

        // CoroutinesRoom.execute runs the callable away from the calling thread and outside a
        // transaction (false). Cancelling the coroutine triggers the CancellationSignal, so the
        // query can stop early.
        return CoroutinesRoom.execute(
            database,
            false,
            cancellationSignal,
            new LayoutQueryCallable(this, statement, 5),
            continuation
        );
    }
}
