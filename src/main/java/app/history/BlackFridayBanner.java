/*
 * Singleton banner entry with a fixed id.
 */
package app.history;

public final class BlackFridayBanner implements BannerItem {
    public static final BlackFridayBanner INSTANCE = new BlackFridayBanner();
    private static final long id = -20241111;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality is by type alone, so any BlackFridayBanner equals INSTANCE.
        if (!(o instanceof BlackFridayBanner)) {
            return false;
        }
        return true;
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * The constant hash keeps hashCode consistent with type-only equality.
     */
    @Override
    public final int hashCode() {
        return -1433334229;
    }

    @Override
    public final String toString() {
        return "BlackFridayBanner";
    }
}
