package app.scanner3;

import app.dispatch2.DependencyFactory;
import app.lazy.LazyKt;
import app.lazy.LazyValue2;

public final class OutputPathHolder {
    /**
     * The path is computed lazily on the first getValue and reused after that.
     */
    public static final LazyValue2 outputPath = LazyKt.lazy(new DependencyFactory(17));
}
