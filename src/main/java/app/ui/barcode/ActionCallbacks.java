/*
 * Adapts three Kotlin no-argument lambdas to ResultCallback and routes failure, cancel and success
 * each to its own lambda.
 */
package app.ui.barcode;

import app.callback.ResultCallback;

import kotlin.jvm.functions.Function0;

public final class ActionCallbacks implements ResultCallback {
    public final Function0 cancelAction;
    public final Function0 failureAction;
    public final Function0 successAction;

    /**
     * The parameter order is cancel, failure, success, which is not the order of the callbacks
     * below; swapping arguments quietly swaps outcomes.
     */
    public ActionCallbacks(Function0 cancelAction, Function0 failureAction,
                           Function0 successAction) {
        this.cancelAction = cancelAction;
        this.failureAction = failureAction;
        this.successAction = successAction;
    }

    @Override
    public final void onFailure() {
        this.failureAction.invoke();
    }

    @Override
    public final void onCancel() {
        this.cancelAction.invoke();
    }

    @Override
    public final void onSuccess() {
        this.successAction.invoke();
    }
}
