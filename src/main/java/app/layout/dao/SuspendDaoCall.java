package app.layout.dao;

import app.context.Continuation;
import app.util.AppHelpers;

import functions.OneArgFunction;

import romaji.RomajiDao;

/**
 * Wraps a suspending DAO call that takes one long argument as a function that receives only the
 * continuation.
 */
public final class SuspendDaoCall implements OneArgFunction {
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
                return AppHelpers.runAfterDelay((KeyDefinitionDaoImpl) this.target, this.arg, continuation);
            // Every kind other than 0 goes here, so target must then be a RomajiDao or the cast
            // throws ClassCastException.
            default:
                return AppHelpers.runRomajiAfterDelay((RomajiDao) this.target, this.arg, continuation);
        }
    }
}
