/*
 * Corruption handler that never recovers: handle rethrows the CorruptionException as is, so the
 * failure reaches whoever invoked the handler.
 */
package app.datastore;

import app.dispatch.CorruptionHandler;

import androidx.datastore.core.CorruptionException;

public final class CorruptionRethrower implements CorruptionHandler {
    @Override
    public final Object handle(CorruptionException it) {
        // This throw only satisfies the compiler, because sneakyThrow always throws.
        throw CorruptionRethrower.<RuntimeException>sneakyThrow(it);
    }

    // Rethrows the checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
