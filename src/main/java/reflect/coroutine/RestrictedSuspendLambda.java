/*
 * A base class for coroutine bodies that may only run with EmptyCoroutineContext. getContext
 * always reports that context, and the constructor rejects any other context with
 * IllegalArgumentException.
 */
package reflect.coroutine;

import app.coroutines.internal.Continuation2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public abstract class RestrictedSuspendLambda extends BaseContinuationImpl {
    public RestrictedSuspendLambda(Continuation2 completion) {
        super(completion);
        // A null completion skips the check, and construction succeeds.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override // app.coroutines.internal.Continuation2
    @NotNull
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
