/*
 * Estimates fling distance and duration from an initial velocity with a logarithmic decay model.
 * deceleration returns ln(0.35 * |v| / (friction * decelerationRate)). flingInfo raises e to
 * multiples of that value, scaled by the shared decay factor.
 */
package app.transitions;

import app.layout.Density;

import org.jetbrains.annotations.NotNull;

public final class FlingCalculator
{
    public final float friction;
    public final float decelerationRate;

    public FlingCalculator(float friction, @NotNull Density density) {

        this.friction = friction;
        float density1 = density.getDensity();
        float decayFactor = FlingConstants.decayFactor;
        // Depends only on the screen density, so it stays fixed for each instance.
        decelerationRate = (float)386.0878 * density1 * 160.0F * 0.84F;
    }

    public final double deceleration(float initialVelocity) {
        float[] samples = EasingCurveTable.curveSamples;
        float velocityFactor = 0.35F;
        float scaledFriction = friction * decelerationRate;
        // Zero velocity gives ln(0), negative infinity, which flingInfo turns into zero distance
        // and zero duration.
        return Math.log((double)(Math.abs(initialVelocity) * velocityFactor) / (double)scaledFriction);
    }

    public final FlingInfo flingInfo(float initialVelocity) {
        double deceleration = deceleration(initialVelocity);
        double decayFactor = (double)FlingConstants.decayFactor;
        double decayMinusOne = decayFactor - 1.0D;
        double scaledFriction = friction * decelerationRate;
        // Distance equals friction * decelerationRate * exp(D / (D - 1) * l), where D is the decay
        // factor and l is the deceleration.
        float distance = (float)(Math.exp(decayFactor / decayMinusOne * deceleration) * scaledFriction);
        // Duration in milliseconds is 1000 * exp(l / (D - 1)), truncated to a long.
        long duration = (long)(1000.0D * Math.exp(deceleration / decayMinusOne));
        return new FlingInfo(initialVelocity, distance, duration);
    }
}
