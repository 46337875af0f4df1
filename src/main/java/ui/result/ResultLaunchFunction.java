/*
 * Callback with two modes chosen by kind. Mode 0 starts a ResultSaveCoroutine in the view model's
 * viewModelScope, which is cancelled when the view model is cleared. Any other kind offers Unit to
 * the view model's load requests without suspending.
 */
package ui.result;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultLaunchFunction implements Function0<Object> {
    public final int kind;
    public final ResultViewModel owner;

    public ResultLaunchFunction(ResultViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                final ResultViewModel owner = this.owner;
                BuildersKt.launch(ViewModelKt.getViewModelScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultSaveCoroutine(owner));
                break;
            default:
                this.owner.getLoadRequests().offer(Unit.INSTANCE);
        }

        return Unit.INSTANCE;
    }
}
