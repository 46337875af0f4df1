/*
 * A coroutine body that passes Loading.INSTANCE to the events channel of one EventViewModel and
 * runs straight through with no suspension point.
 */
package app.barcode.action;

import aa.CoroutineScope;

import H9.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetCoroutine extends I9.j implements Function2 {
    public final EventViewModel viewModel;

    public ResetCoroutine(EventViewModel viewModel, G9.b_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final G9.b_2 create(Object value, G9.b_2 completion) {
        // Each run gets a fresh instance bound to the same view model; the value argument is
        // ignored.
        return new ResetCoroutine(viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance and runs it at once, passing Unit.a as the resume value.
        return ((ResetCoroutine) create((CoroutineScope) p1, (G9.b_2) p2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        G9.d_2.Y(result);
        EventViewModel viewModel = this.viewModel;
        viewModel.events.o(Loading.INSTANCE);
        return Unit.a;
    }
}
