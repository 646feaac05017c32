package app.layout.dao;

import kotlin.coroutines.Continuation;
import app.util.AppHelpers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for a DAO call keyed by one layout id; layoutId survives suspension and label
 * records the resume point.
 */
public final class LayoutIdContinuation extends ContinuationImpl {
    public Object result;
    public KeyDefinitionDaoImpl repository;
    public int label;
    public long layoutId;

    public LayoutIdContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters delay with this continuation so the call resumes from the saved label.
        return AppHelpers.delay(null, 0L, this);
    }
}
