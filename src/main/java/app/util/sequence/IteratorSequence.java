/*
 * Wraps a single iterator as a sequence. Every iterator call returns that same object, so a second
 * pass continues where the first one stopped.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence implements Sequence {

    public final Iterator source;

    public IteratorSequence(Iterator it) {
        this.source = it;
    }

    @Override
    public final Iterator iterator() {
        return this.source;
    }
}
