/*
 * Singleton empty sequence. Iterating yields nothing, and drop or take with any count, even a
 * negative one, returns the same EMPTY instance.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, SliceableSequence {

    @NotNull
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public Sequence drop(int n) {
        return EMPTY;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public Sequence take(int n) {
        return EMPTY;
    }
}
