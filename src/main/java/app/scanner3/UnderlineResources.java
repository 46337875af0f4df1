/*
 * Value holder for an underline colour and a thickness in pixels; equality and hashing both use
 * the two fields. For example, color 2 and thickness 3 hash to 2 * 31 + 3 = 65.
 */
package app.scanner3;

public final class UnderlineResources {
	public static final ThemeStyles companion = new ThemeStyles(null);
	public final int color;
	public final int thicknessPx;

	public UnderlineResources(int color, int thicknessPx) {
		this.color = color;
		this.thicknessPx = thicknessPx;
    }

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof UnderlineResources)) {
			return false;
		}

		UnderlineResources underlineResources = (UnderlineResources) obj;
		if (this.color != underlineResources.color
				|| this.thicknessPx != underlineResources.thicknessPx) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Integer.hashCode returns the int itself, so equal pairs always get equal hashes.
		return (Integer.hashCode(this.color) * 31) + Integer.hashCode(this.thicknessPx);
	}

    @Override
    public final String toString() {
        return "UnderlineResources(color=" + this.color + ", thicknessPx=" + this.thicknessPx + ")";
    }
}
