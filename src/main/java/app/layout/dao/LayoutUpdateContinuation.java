/*
 * Holds the suspended state of AppHelpers.updateKeyMappings: layout, list, repository and label
 * keep that call's locals and resume point while it is suspended. invokeSuspend stores the
 * delivered result, sets the resume flag, and re-enters updateKeyMappings with null arguments, so
 * the resumed call reads its state from these fields rather than from its parameters.
 */
package app.layout.dao;

import kotlin.coroutines.Continuation;
import app.util.AppHelpers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutUpdateContinuation extends ContinuationImpl {
    public Object layout;
    public Object list;
    public Object result;
    public KeyDefinitionDaoImpl repository;
    public int label;

    public LayoutUpdateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return AppHelpers.updateKeyMappings(null, null, null, null, this);
    }
}
