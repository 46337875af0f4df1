package app.layout

import aa.G_2
import kotlin.math.min

/**
 * Builds packed constraint values from minimum and maximum widths and heights.
 * [Int.MAX_VALUE] stands for an unbounded maximum.
 */
object SizeConstraints {
    // Bounded sizes are clamped to this value before they are packed.
    private const val MaxBoundedSize = 262142

    /**
     * Clamps the heights first and limits the widths to what the resulting height allows.
     */
    @JvmStatic
    fun createBounds(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        // Heights above MaxBoundedSize are clamped, so 300000 becomes 262142.
        val finalMinHeight = min(minHeight, MaxBoundedSize)
        // Int.MAX_VALUE passes through so an unbounded maximum height stays unbounded instead of
        // becoming 262142.
        val finalMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else min(maxHeight, MaxBoundedSize)

        // With an unbounded maximum height, the clamped minimum height is passed to G_2.e instead.
        val allowedWidth = G_2.e(if (finalMaxHeight == Int.MAX_VALUE) finalMinHeight else finalMaxHeight)
        // A bounded maximum width never exceeds allowedWidth; an unbounded one stays
        // Int.MAX_VALUE.
        val finalMaxWidth = if (maxWidth != Int.MAX_VALUE) min(allowedWidth, maxWidth) else Int.MAX_VALUE

        // The minimum width is capped by allowedWidth as well.
        return G_2.a(min(allowedWidth, minWidth), finalMaxWidth, finalMinHeight, finalMaxHeight)
    }

    /**
     * Clamps the widths first and limits the heights to what the resulting width allows.
     */
    @JvmStatic
    fun createBoundsSwapped(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        // Same steps as createBounds, with widths clamped first and heights limited.
        val finalMinWidth = min(minWidth, MaxBoundedSize)
        val finalMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else min(maxWidth, MaxBoundedSize)

        val allowedHeight = G_2.e(if (finalMaxWidth == Int.MAX_VALUE) finalMinWidth else finalMaxWidth)
        val finalMaxHeight = if (maxHeight != Int.MAX_VALUE) min(allowedHeight, maxHeight) else Int.MAX_VALUE

        return G_2.a(finalMinWidth, finalMaxWidth, min(allowedHeight, minHeight), finalMaxHeight)
    }

    /**
     * Creates constraints that will have fixed values for [width] and [height].
     *
     * @param width The fixed width for the constraints. Must not be negative.
     * @param height The fixed height for the constraints. Must not be negative.
     */
    @JvmStatic
    fun fixedSize(width: Int, height: Int): Long {
        // Negative sizes are passed to H.p_2.m0 before any constraints are built.
        if (width < 0 || height < 0) {
            H.p_2.m0("width($width) and height($height) must be >= 0")
        }
        return G_2.A(width, width, height, height)
    }

    /**
     * Creates constraints that will have a fixed [height], a minimum width of 0 and no maximum width.
     *
     * @param height The fixed height for the constraints. Must not be negative.
     */
    @JvmStatic
    fun fixedHeight(height: Int): Long {
        if (height < 0) {
            H.p_2.m0("height($height) must be >= 0")
        }
        // Minimum 0 and maximum Int.MAX_VALUE leave the width unbounded.
        return G_2.A(0, Int.MAX_VALUE, height, height)
    }
}
