/*
 * Coroutine body that writes its bitmap as a JPEG at quality 100 to the path held by
 * OutputPathHolder and returns the Boolean from compress. FileOutputStream replaces any existing
 * file at that path. It never suspends; invoke makes a copy with the given continuation and runs
 * it straight away. Any throwable, including one from a null bitmap or an I/O error, reaches the
 * caller unchanged.
 */
package app.scanner3;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Lazy;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SaveJpegCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;

    public SaveJpegCoroutine(Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveJpegCoroutine(this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveJpegCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            Lazy<String> outputPath = OutputPathHolder.outputPath;
            // Reading the lazy value here builds the path on first use; try-with-resources closes
            // the stream even when compress throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(new File((String) OutputPathHolder.outputPath.getValue()))) {
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                return this.bitmap.compress(compressFormat, 100, fileOutputStream);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
