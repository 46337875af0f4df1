/*
 * Sentinel packed value with both halves set to Integer.MIN_VALUE, marking that AnimatedSizeNode
 * has no recorded size.
 */
package app.transitions;

import geo.GeoFormatter;

public abstract class UnsetOffsetHolder
{
    public static final long UnsetOffset = GeoFormatter.packInts(Integer.MIN_VALUE, Integer.MIN_VALUE);
}
