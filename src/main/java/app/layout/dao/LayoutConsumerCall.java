/*
 * Adapts the DAO's two relation loaders to a Function1: invoke casts its argument to a
 * LongSparseArray keyed by layout id, passes it to loadKeysWithFlicks for kind 0 or to
 * loadFlickMappings for any other kind, and returns Unit. A non-LongSparseArray argument fails
 * with ClassCastException.
 */
package app.layout.dao;

import androidx.collection.LongSparseArray;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class LayoutConsumerCall implements Function1 {
    public final int kind;
    public final KeyDefinitionDaoImpl repository;

    public LayoutConsumerCall(KeyDefinitionDaoImpl keyDefinitionDaoImpl, int kind) {
        this.kind = kind;
        this.repository = keyDefinitionDaoImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        LongSparseArray sparseArray = (LongSparseArray) obj;
        switch (kind) {
            case 0:
                this.repository.loadKeysWithFlicks(sparseArray);
                return Unit.INSTANCE;
            default:
                this.repository.loadFlickMappings(sparseArray);
                return Unit.INSTANCE;
        }
    }
}
