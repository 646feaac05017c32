/*
 * Builds, once per database, the shared objects that the clipboard history operations use. These
 * are an insert adapter and an update adapter that receive this registry, plus two shared
 * statements built with different mode numbers. UpdateItemCallable and DeleteItemCallable read
 * these fields instead of building their own statements.
 */
package app.database2;

import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

import app.database.adapters.ClipboardHistoryInsertAdapter;

import app.database.dao.SharedDeleteStatement;

/** Holds the database and the adapters and statements used for the clipboard history table. */
public final class DaoRegistry {
    public final AppDatabase_Impl database;

    public final ClipboardHistoryInsertAdapter insertAdapter;

    public final EntityUpdateAdapter updateAdapter;

    public final SharedDeleteStatement deleteAdapter;

    public final SharedDeleteStatement clearAdapter;

    public DaoRegistry(final AppDatabase_Impl database) {
        this.database = database;
        insertAdapter = new ClipboardHistoryInsertAdapter(this, database, 1);
        updateAdapter = new EntityUpdateAdapter(this, database, 0);
        deleteAdapter = new SharedDeleteStatement(database, 5);
        clearAdapter = new SharedDeleteStatement(database, 6);
    }
}
