/*
 * Writes one CustomKeyboardLayout inside a transaction, chosen by kind: 0 passes it to the DAO's
 * key-definition delete adapter and returns Unit, while any other kind inserts it through the
 * layout insert adapter and returns the new row id as a Long. If the adapter throws,
 * setTransactionSuccessful is skipped and endTransaction rolls the write back.
 */
package app.layout.dao;

import app.database.dao.LearnInsertAdapter;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.database.AppDatabase;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LayoutSaveCallable implements Callable {
    public final int kind;
    public final KeyDefinitionDaoImpl repository;
    public final CustomKeyboardLayout layout;

    public LayoutSaveCallable(KeyDefinitionDaoImpl keyDefinitionDaoImpl, CustomKeyboardLayout customKeyboardLayout, int kind) {
        this.kind = kind;
        this.repository = keyDefinitionDaoImpl;
        this.layout = customKeyboardLayout;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                KeyDefinitionDaoImpl repository = this.repository;
                AppDatabase database = repository.database;
                database.beginTransaction();
                try {
                    repository.keyDefinitionDeleteAdapter.handle(this.layout);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                KeyDefinitionDaoImpl repository = this.repository;
                AppDatabase database = repository.database;
                database.beginTransaction();
                try {
                    LearnInsertAdapter learnInsertAdapter = repository.layoutInsertAdapter;
                    CustomKeyboardLayout customKeyboardLayout = this.layout;
                    // The statement is acquired, bound and executed, then released in the inner
                    // finally before the transaction is marked successful, so it goes back to the
                    // adapter even if the insert throws.
                    SupportSQLiteStatement statement = learnInsertAdapter.acquire();
                    long rowId;
                    try {
                        learnInsertAdapter.bind(statement, customKeyboardLayout);
                        rowId = statement.executeInsert();
                    } finally {
                        learnInsertAdapter.release(statement);
                    }
                    // Boxes the SQLite row id so call can return it as an Object.
                    Long insertedId = rowId;
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
