/*
 * Immutable value that pairs a shouldShow flag with an attempt count and is compared by value.
 */
package app.rating;

public final class RatingState {
    public final boolean shouldShow;
    public final int attempt;

    public RatingState(boolean shouldShow, int attempt) {
        this.shouldShow = shouldShow;
        this.attempt = attempt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RatingState)) {
            return false;
        }
        RatingState savedState = (RatingState) obj;
        // Both fields must match: RatingState(true, 2) equals another RatingState(true, 2) but not
        // RatingState(false, 2).
        if (this.shouldShow != savedState.shouldShow) {
            return false;
        }
        return this.attempt == savedState.attempt;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, (true, 3) hashes
        // to 1231 * 31 + 3 = 38164.
        int i = Boolean.hashCode(this.shouldShow) * 31;
        return Integer.hashCode(this.attempt) + i;
    }

    @Override
    public final String toString() {
        return "RatingState(shouldShow=" + this.shouldShow + ", attempt=" + this.attempt + ")";
    }
}
