/*
 * Exposes values as a Kotlin sequence; the default count walks the whole sequence again on every
 * call.
 */
package app.data.countable;

import kotlin.sequences.Sequence;

public interface ValueCountable {
    Sequence getValues();

    default int getCount() {
        return kotlin.sequences.SequencesKt.count(getValues());
    }
}
