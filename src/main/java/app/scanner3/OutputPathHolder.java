/*
 * Lazily built file path, computed once on first read; SaveJpegCoroutine writes its JPEG there.
 */
package app.scanner3;

import app.dispatch2.DependencyFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class OutputPathHolder {
    @SuppressWarnings("unchecked")
    public static final Lazy<String> outputPath = (Lazy<String>) (Lazy) LazyKt.lazy(new DependencyFactory(17));
}
