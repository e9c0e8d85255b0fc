/*
 * Holds the paused state of a suspending getCategories call on an InterpreterHolder. When the
 * coroutine resumes, invokeSuspend stores the result in field and calls getCategories again with
 * this same frame.
 */
package com.qualeren.sdk.emoji.data;

import java.util.ArrayList;

import cb.Continuation;
import com.qualeren.sdk.internal.framework.database.InterpreterHolder;
import eb.ContinuationImpl;

public final class CategoriesContinuation extends ContinuationImpl {
    public final InterpreterHolder column;
    public ArrayList errorRenderer;
    public Object field;
    public ArrayList state;
    public int value;

    public CategoriesContinuation(InterpreterHolder interpreterHolder, Continuation continuation) {
        super(continuation);
        this.column = interpreterHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.field = obj;
        // The sign bit marks the frame as being resumed, as in the standard Kotlin coroutine
        // convention, while the low bits keep the suspension label.
        this.value |= Integer.MIN_VALUE;
        return this.column.getCategories(this);
    }
}
