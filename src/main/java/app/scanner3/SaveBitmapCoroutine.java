/*
 * Coroutine body that saves a bitmap as a JPEG at quality 100 to fileName inside directory and
 * returns the file's absolute path as a String. It never suspends: invoke makes a fresh copy bound
 * to the given continuation and runs invokeSuspend at once. A null bitmap, or any exception while
 * writing, yields an empty string instead of a path.
 */
package app.scanner3;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SaveBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final File directory;
    public final String fileName;

    public SaveBitmapCoroutine(Bitmap bitmap, File file, String str, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.directory = file;
        this.fileName = str;
    }

    @Override
    public final Continuation create(
            Object obj,
            Continuation continuation
    ) {
        // Copies all three fields into a new instance, so each run gets its own continuation.
        return new SaveBitmapCoroutine(this.bitmap, this.directory, this.fileName, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveBitmapCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = "";
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            File directory = this.directory;
            String fileName = this.fileName;
            String path = "";
            try {
                File file = new File(directory, fileName);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                // The path is taken only after the stream has closed, so a failure in compress or
                // close never produces a path.
                path = file.getAbsolutePath();
            } catch (Exception e) {
                // On failure the path stays empty.
            }
            if (path != null) {
                str = path;
            }
        }
        return str;
    }
}
