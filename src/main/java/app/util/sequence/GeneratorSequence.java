/*
 * A sequence whose iterator is built by passing the stored two-argument generator to
 * SequenceIterators.create on each iterator call.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class GeneratorSequence implements Sequence {

    public final Function2 generator;

    public GeneratorSequence(Function2 generator) {
        this.generator = generator;
    }

    @Override
    public final Iterator iterator() {
        return SequenceIterators.create(generator);
    }
}
