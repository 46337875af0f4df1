/*
 * Collects four cache settings; build passes them into a new n_2, with maxAge defaulting to -1 and
 * every other argument a fixed -1, false or null.
 */
package app.network;

import app.network.n_2;

public final class CacheControlBuilder {

    public int maxAge = -1;

    public boolean noCache;

    public boolean noStore;

    public boolean onlyIfCached;

    public final n_2 build() {
        return new n_2(this.noCache, this.noStore, -1, -1, false, false, false, this.maxAge, -1, this.onlyIfCached, false, false, null, null);
    }
}
