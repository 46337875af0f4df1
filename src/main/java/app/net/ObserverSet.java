/*
 * Wraps a LinkedHashSet, which keeps entries in insertion order and drops duplicates.
 */
package app.net;

import java.util.LinkedHashSet;

public final class ObserverSet {
    public final LinkedHashSet entries;

    public ObserverSet(){
        this.entries = new LinkedHashSet();
    }
}
