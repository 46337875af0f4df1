/*
 * Suspend block that removes the file at the path held in OutputPathHolder.outputPath if it
 * exists. Errors are caught inside the body, so the coroutine finishes with Unit whether or not
 * the file could be removed.
 */
package ui.result;

import java.io.File;

import scope.CoroutineScope;
import stdlib.LazyValue;
import stdlib.ResultHolder;
import app.scanner3.OutputPathHolder;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DeleteFileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * n is the lambda's arity; create always passes 2.
     */
    public DeleteFileLambda(int n, Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LazyValue lazyValue = OutputPathHolder.outputPath;
        try {
            Result.Companion companion = ResultHolder.Companion;
            boolean zExists = false;
            // An exception while reading the path or checking the file leaves zExists false, so
            // deletion is skipped instead of aborting the block.
            try {
                zExists = new File((String) OutputPathHolder.outputPath.getValue()).exists();
            } catch (Throwable th) {
            }
            if (zExists) {
                // The lazy path is read again here, and the boolean result of delete is not used.
                new File((String) OutputPathHolder.outputPath.getValue()).delete();
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th2) {
            Result.Companion companion2 = ResultHolder.Companion;
            CoroutineUtils.createFailure(th2);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteFileLambda(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFileLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
