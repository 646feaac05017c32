/*
 * Runs one of two batch inserts of a list of entities inside a single database transaction, chosen
 * by the kind number given at construction. Kind 0 hands the whole list to the DAO's flick-mapping
 * insert adapter and returns Unit. Any other kind binds and inserts each entity with one reused
 * statement from the key-definition adapter and returns the new row ids. In both branches an
 * exception before setTransactionSuccessful leaves the transaction unmarked, so endTransaction in
 * the finally block rolls the whole batch back.
 */
package app.layout.dao;

import java.util.List;

import com.obvino.markdownhelperkeyboard.database.AppDatabase;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BulkInsertCallable implements Callable {
    /**
     * Selects the branch in call: 0 inserts flick mappings, every other value inserts key
     * definitions.
     */
    public final int kind;
    public final KeyDefinitionDaoImpl repository;
    public final ArrayList layouts;

    public BulkInsertCallable(KeyDefinitionDaoImpl keyDefinitionDaoImpl, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.repository = keyDefinitionDaoImpl;
        this.layouts = arrayList;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                KeyDefinitionDaoImpl repository = this.repository;
                AppDatabase database = repository.database;
                database.beginTransaction();
                try {
                    repository.flickMappingInsertAdapter.insert(this.layouts);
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
                    KeyEntityInsertAdapter keyEntityInsertAdapter = repository.keyDefinitionInsertAdapter;
                    ArrayList list = this.layouts;
                    // One statement is acquired for the whole loop and rebound per entity; the
                    // inner finally returns it to the adapter even when an insert throws midway.
                    SupportSQLiteStatement statement = keyEntityInsertAdapter.acquire();
                    List insertedIds;
                    try {
                        List ids = CollectionsKt.createListBuilder();
                        int size = list.size();
                        int index = 0;
                        // An empty list skips the loop, so call returns an empty id list and still
                        // commits the empty transaction.
                        while (index < size) {
                            Object entity = list.get(index);
                            index++;
                            keyEntityInsertAdapter.bind(statement, entity);
                            // executeInsert yields the new row id, so ids line up with list
                            // positions; for example, three entities give three ids in the same
                            // order.
                            ids.add(Long.valueOf(statement.executeInsert()));
                        }
                        insertedIds = CollectionsKt.build(ids);
                    } finally {
                        keyEntityInsertAdapter.release(statement);
                    }
                    database.setTransactionSuccessful();
                    return insertedIds;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
