/*
 * Continuation for ResultViewModel.createSharingFile: on resume it saves the result, sets the sign
 * bit of label and calls createSharingFile again with itself and a null first argument.
 */
package ui.result;

import reflect.coroutine.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResultViewModel owner;

    public ResultContinuation(ResultViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.createSharingFile(null, this);
    }
}
