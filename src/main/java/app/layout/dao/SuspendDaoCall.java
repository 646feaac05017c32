/*
 * Wraps a suspend helper call as a Function1 that takes the Continuation: kind 0 casts the stored
 * target to KeyDefinitionDaoImpl and calls AppHelpers.delay, and any other kind casts it to
 * RomajiDao and calls processAfterDelay, both with the stored long argument. The helper's result
 * is returned unchanged, which can be the suspension marker. A target of the wrong type fails with
 * ClassCastException.
 */
package app.layout.dao;

import kotlin.coroutines.Continuation;
import app.util.AppHelpers;

import kotlin.jvm.functions.Function1;

import app.romaji.RomajiDao;

public final class SuspendDaoCall implements Function1 {
    public final int kind;
    public final Object target;
    public final long arg;

    public SuspendDaoCall(Object target, long arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Continuation continuation = (Continuation) obj;
        // kind selects which DAO the call is made with.
        switch (kind) {
            case 0:
                return AppHelpers.delay((KeyDefinitionDaoImpl) this.target, this.arg, continuation);
            default:
                return AppHelpers.processAfterDelay((RomajiDao) this.target, this.arg, continuation);
        }
    }
}
