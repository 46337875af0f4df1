/*
 * Samples a cubic curve into a 101-entry table when the class loads, then reads that table to give
 * a value and slope for a fraction in [0, 1]. Each sample i holds the curve's y where its x equals
 * i/100, found by bisecting the curve parameter. computeFlingResult clamps its input, picks the
 * sample segment it falls in, and takes the slope between that segment's two neighbouring samples.
 */
package app.transitions;

import billing.subscription.BillingHelpers;

import ranges.RangesKt;

public abstract class EasingCurveTable
{
    public static final float[] curveSamples = new float[101];

    public static FlingResult computeFlingResult(float y) {
        float velocity = 0.0F;
        float distance = 1.0F;
        // Inputs outside [0, 1] are clamped, so negatives read as 0 and values above 1 as 1.
        float clamped = RangesKt.coerceIn(y, 0.0F, 1.0F);
        float sampleCount = 100;
        int index = (int) (sampleCount * clamped);
        // At y = 1 the index is 100 with no next sample, so the defaults are returned: distance 1,
        // velocity 0.
        if (index < 100) {
            float start = index / sampleCount;
            int next = index + 1;
            float[] samples = EasingCurveTable.curveSamples;
            float startValue = samples[index];
            // The slope across one 0.01-wide segment; for example, y = 0.255 gives index 25 and
            // velocity (samples[26] - samples[25]) / 0.01.
            velocity = (samples[next] - startValue) / (next / sampleCount - start);
            distance = BillingHelpers.scaleOffset(clamped, start, velocity, startValue);
        }
        return new FlingResult(distance, velocity);
    }

    static
    {
        // Samples the curve and its inverse by bisecting the curve parameter for each step.
        float[] inverseSamples = new float[101];
        float lowerBound = 0.0F;
        float inverseLowerBound = 0.0F;
        // Only indices 0 to 99 are solved here; index 100 is set after the loop.
        for (int i = 0; i < 100; i++) {
            float target = (float) i / 100;
            float upperBound = 1.0F;
            float t;
            float oneMinusT;
            float weight;
            float cube;
            while (true) {
                // lowerBound is never reset between steps, so each search starts from the previous
                // step's parameter, not from 0.
                t = (upperBound - lowerBound) / 2.0F + lowerBound;
                oneMinusT = 1.0F - t;
                weight = t * 3.0F * oneMinusT;
                cube = t * t * t;
                float x = (t * 0.35000002F + oneMinusT * 0.175F) * weight + cube;
                // Bisection stops once x is within 1e-5 of the target.
                if (Math.abs(x - target) < 1e-05) {
                    break;
                }
                if (x > target) {
                    upperBound = t;
                    continue;
                }
                lowerBound = t;
            }
            // The y value at the found parameter becomes the sample, so curveSamples[i] is y where
            // x equals i/100.
            curveSamples[i] = (oneMinusT * 0.5F + t) * weight + cube;
            float inverseUpperBound = 1.0F;
            float s;
            float oneMinusS;
            float inverseWeight;
            float inverseCube;
            while (true) {
                s = (inverseUpperBound - inverseLowerBound) / 2.0F + inverseLowerBound;
                oneMinusS = 1.0F - s;
                inverseWeight = s * 3.0F * oneMinusS;
                inverseCube = s * s * s;
                float value = (oneMinusS * 0.5F + s) * inverseWeight + inverseCube;
                if (Math.abs(value - target) < 1e-05) {
                    break;
                }
                if (value > target) {
                    inverseUpperBound = s;
                    continue;
                }
                inverseLowerBound = s;
            }
            inverseSamples[i] = (s * 0.35000002F + oneMinusS * 0.175F) * inverseWeight + inverseCube;
        }
        inverseSamples[100] = 1.0F;
        // Both endpoints are pinned to exactly 1, since the loop stops at index 99.
        curveSamples[100] = 1.0F;
    }
}
