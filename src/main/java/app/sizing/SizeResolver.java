/*
 * Single-method contract that yields a size, typed Object, for a continuation.
 */
package app.sizing;

import app.fetch.FetchBarcodeContinuation;

public interface SizeResolver {
    Object size(FetchBarcodeContinuation continuation);
}
