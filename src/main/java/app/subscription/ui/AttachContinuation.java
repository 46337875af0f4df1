/*
 * The continuation of PricesView.animateScales. Its child, controller, iterator and view fields
 * keep that method's locals across suspensions. When resumed, it records the result, marks the
 * label and re-enters animateScales with null arguments.
 */
package app.subscription.ui;

import android.view.View;

import app.coroutines.internal.Continuation2;

import reflect.coroutine.SuspendContinuation;

import java.util.Iterator;

public final class AttachContinuation extends SuspendContinuation {
    public View child;
    public PricesView controller;
    public Iterator iterator;
    public int label;
    public Object result;
    public View view;

    @Override // reflect.coroutine.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so animateScales resumes instead of starting anew
        this.label |= Integer.MIN_VALUE;
        return PricesView.animateScales(null, null, null, null, this);
    }

    public AttachContinuation(Continuation2 continuation2) {
        super(continuation2);
    }
}
