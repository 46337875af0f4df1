/*
 * Immutable pair of distance and velocity coefficients, as EasingCurveTable.computeFlingResult
 * returns, with value equality, hashing and a string form.
 */
package app.transitions;

import app.barcode.design.BarcodeUtils;

public final class FlingResult
{

    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FlingResult)) {
            return false;
        }
        FlingResult other = (FlingResult) o;
        // Float.compare makes NaN equal to itself and separates 0.0 from -0.0, matching
        // Float.hashCode.
        if (Float.compare(distanceCoefficient, other.distanceCoefficient) != 0) {
            return false;
        }
        if (Float.compare(velocityCoefficient, other.velocityCoefficient) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(distanceCoefficient);
        // For example, field hashes of 2 and 3 combine to 2 * 31 + 3 = 65.
        return hash * 31 + Float.hashCode(velocityCoefficient);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FlingResult(distanceCoefficient=");
        sb.append(distanceCoefficient);
        sb.append(", velocityCoefficient=");
        // The helper appends the velocity and the closing parenthesis, then returns the finished
        // string.
        return BarcodeUtils.appendFloatAndChar(sb, velocityCoefficient, ')');
    }
}
