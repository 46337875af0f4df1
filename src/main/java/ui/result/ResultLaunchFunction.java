package ui.result;

import androidx.lifecycle.ViewModelKt;

import app.coroutines.internal.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 launches the save coroutine. Any other value requests a reload.
 */
public final class ResultLaunchFunction implements Function0 {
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
                // Runs in viewModelScope, so the save is cancelled when the view model is cleared.
                CoroutineUtils.launch(ViewModelKt.getViewModelScope(owner), null, null, new ResultSaveCoroutine(owner, null), 3);
                break;
            default:
                this.owner.loadRequests.post(Unit.INSTANCE);
        }

        return Unit.INSTANCE;
    }
}
