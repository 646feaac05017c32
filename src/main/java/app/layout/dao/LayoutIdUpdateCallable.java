/*
 * Runs one shared update or delete statement bound to a layout id, with the statement picked from
 * the DAO by kind: 0 uses the key-definition statement, 1 the flick-mapping statement, and any
 * other value the layout statement. Each branch acquires the shared statement, binds the id to
 * parameter 1, and executes it inside its own transaction. An outer finally releases the statement
 * back to its SharedSQLiteStatement whether or not the transaction commits. Every branch returns
 * Unit and drops the affected row count.
 */
package app.layout.dao;

import com.obvino.markdownhelperkeyboard.database.AppDatabase;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LayoutIdUpdateCallable implements Callable {
    public final int kind;
    public final KeyDefinitionDaoImpl repository;
    /**
     * Bound as the only parameter in every branch.
     */
    public final long layoutId;

    public LayoutIdUpdateCallable(KeyDefinitionDaoImpl keyDefinitionDaoImpl, long layoutId, int kind) {
        this.kind = kind;
        this.repository = keyDefinitionDaoImpl;
        this.layoutId = layoutId;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                KeyDefinitionDaoImpl repository = this.repository;
                SharedSQLiteStatement sharedStatement = repository.keyDefinitionUpdateAdapter;
                AppDatabase database = repository.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, this.layoutId);
                try {
                    database.beginTransaction();
                    try {
                        // The returned row count is ignored, so an id that matches no rows
                        // completes normally.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Release sits outside the transaction's finally, so it runs after
                    // endTransaction and also when beginTransaction or the execution throws.
                    sharedStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                KeyDefinitionDaoImpl repository = this.repository;
                AppDatabase database = repository.database;
                SharedSQLiteStatement sharedStatement = repository.flickMappingUpdateAdapter;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, this.layoutId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
            default: {
                KeyDefinitionDaoImpl repository = this.repository;
                SharedSQLiteStatement sharedStatement = repository.layoutUpdateAdapter;
                AppDatabase database = repository.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, this.layoutId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
