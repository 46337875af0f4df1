/*
 * Immutable two-slot holder in which any slot not given to a constructor holds
 * Placeholder.INSTANCE.
 */
package app.util.pair;

import placeholder.Placeholder;

public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(){
        this(
                Placeholder.INSTANCE,
                Placeholder.INSTANCE
        );
    }

    /**
     * For example, new ValuePair("a") holds "a" and Placeholder.INSTANCE; an explicit null is
     * stored as null, not replaced.
     */
    public ValuePair(final Object first){
        this(first, Placeholder.INSTANCE);
    }

    public ValuePair(final Object first, final Object second){
        this.first = first;
        this.second = second;
    }
}
