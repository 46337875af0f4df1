package app.sizing;

/**
 * Represents a size in pixels.
 */
public final class PxSize extends ResultActionHandler {
    public final int px;

    /**
     * @param px Size in unit of pixels. It must be > 0.
     */
    public PxSize(int px) {
		// The superclass gets null; only px is stored here.
		super(null);
		this.px = px;
        // The field is set before this check, but a throw means no instance with zero or negative
        // px is ever returned.
        if (px <= 0) throw new IllegalArgumentException("px must be > 0.");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PxSize)) return false;

        PxSize pxSize = (PxSize) o;

        if (px != pxSize.px) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The pixel count itself is the hash, which agrees with equals comparing only px.
        return px;
    }

    @Override
    public final String toString() {
        return String.valueOf(px);
    }
}
