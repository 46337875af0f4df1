/*
 * Immutable result of a fling estimate, as FlingCalculator.flingInfo builds it. It holds initial
 * velocity, distance and duration, with value equality, hashing and a string form.
 */
package app.transitions;

import app.barcode.design.BarcodeUtils;

public final class FlingInfo
{

    public final float initialVelocity;
    public final float distance;
    public final long duration;


    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FlingInfo)) {
            return false;
        }
        FlingInfo other = (FlingInfo) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(initialVelocity, other.initialVelocity) != 0) {
            return false;
        }
        if (Float.compare(distance, other.distance) != 0) {
            return false;
        }
        return duration == other.duration;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in turn with a multiplier of 31, with the duration's Long hash
        // added last.
        int hash = Float.hashCode(initialVelocity) * 31;
        hash = BarcodeUtils.combineFloatHash(hash, distance, 31);
        return Long.hashCode(duration) + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("FlingInfo(initialVelocity=").append(initialVelocity).append(", distance=").append(distance).append(", duration=").append(duration).append(")").toString();
    }
}
