/*
 * Builds the SQLite open helper from Room's configuration, watches the ten tables for changes, and
 * empties them on request. Opening hands the connection back through onDatabaseOpened, which must
 * run before the tracker can record changes.
 */
package com.obvino.markdownhelperkeyboard.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.compat.CompatWrapper;
import app.database.ComplexColor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The generated half of AppDatabase: the open helper (ComplexColor, with CompatWrapper's schema),
 * the invalidation tracker over the ten tables, and clearing them.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public ArrayList<RoomDatabase.Callback> callbacks;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Copies the configured callbacks so later changes to the configuration's list do not
        // reach this database; the field is null when none are configured.
        callbacks = config.callbacks == null ? null : new ArrayList<>(config.callbacks);
        ComplexColor openHelperCallback = new ComplexColor(config, new CompatWrapper(0, this));
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openHelperCallback).build();
        // The factory from the configuration decides which SQLite implementation backs the helper.
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. The names must match
        // the entities' table names, or observers of a table would not be notified.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "learn_table",
                "clicked_symbol_history", "user_word", "keyboard_layouts", "key_definitions", "flick_mappings",
                "user_template", "clipboard_history", "romaji_maps", "ng_word");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        boolean supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!supportsDeferForeignKeys) {
                db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            beginTransaction();
            if (supportsDeferForeignKeys) {
                db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            db.execSQL("DELETE FROM `learn_table`");
            db.execSQL("DELETE FROM `clicked_symbol_history`");
            db.execSQL("DELETE FROM `user_word`");
            db.execSQL("DELETE FROM `flick_mappings`");
            db.execSQL("DELETE FROM `key_definitions`");
            db.execSQL("DELETE FROM `keyboard_layouts`");
            db.execSQL("DELETE FROM `user_template`");
            db.execSQL("DELETE FROM `clipboard_history`");
            db.execSQL("DELETE FROM `romaji_maps`");
            db.execSQL("DELETE FROM `ng_word`");
            setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, the deletes are rolled back here.
            endTransaction();
            if (!supportsDeferForeignKeys) {
                db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // Checkpointing the write-ahead log first lets VACUUM reclaim the freed pages. VACUUM
            // cannot run inside a transaction, hence the check.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Called by the open helper when the database is opened: keeps the connection and sets up the
     * invalidation tracker's triggers on it.
     */
    public void onDatabaseOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
