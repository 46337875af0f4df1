/*
 * Shared decay exponent ln(0.78) / ln(0.9), about 2.358, which FlingCalculator reads.
 */
package app.transitions;

public abstract class FlingConstants
{
    public static final float decayFactor = (float) (Math.log( 0.78) / Math.log( 0.9));
}
