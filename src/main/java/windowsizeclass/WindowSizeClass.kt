/*
 * Pairs a width class with a height class. Instances come only from computeFromDp, which maps dp
 * sizes onto fixed breakpoints. Equality and hashing combine both parts, so sizes that fall in the
 * same bands give equal results.
 */
package windowsizeclass

class WindowSizeClass private constructor(
    val widthSizeClass: WindowWidthSizeClass,
    val heightSizeClass: WindowHeightSizeClass,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so it fails here.
        if (WindowSizeClass::class.java != other?.javaClass) return false
        val that = other as WindowSizeClass
        if (widthSizeClass != that.widthSizeClass) return false
        if (heightSizeClass != that.heightSizeClass) return false
        return true
    }

    override fun hashCode(): Int {
        var result = widthSizeClass.hashCode()
        // Each part hashes to its int, so width MEDIUM (1) and height EXPANDED (2) give 31*1+2 =
        // 33.
        result = 31 * result + heightSizeClass.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowSizeClass {" +
            "windowWidthSizeClass=" +
            widthSizeClass +
            ", " +
            "windowHeightSizeClass=" +
            heightSizeClass +
            " }"
    }

    companion object WindowSizeClassCompanion {
        fun computeFromDp(
            widthDp: Float,
            heightDp: Float,
        ): WindowSizeClass {
            // Zero passes; a negative width throws IllegalArgumentException, and it is checked
            // before the height.
            require(widthDp >= 0f) { "Width must be positive, received $widthDp" }
            // Width breakpoints in dp
            val windowWidthSizeClass =
                when {
                    // Example: 599.9 dp is COMPACT, 600 dp is MEDIUM, and 840 dp or more is
                    // EXPANDED.
                    widthDp < 600f -> WindowWidthSizeClass.COMPACT
                    widthDp < 840f -> WindowWidthSizeClass.MEDIUM
                    else -> WindowWidthSizeClass.EXPANDED
                }
            require(heightDp >= 0f) { "Height must be positive, received $heightDp" }
            // Height breakpoints in dp
            val windowHeightSizeClass =
                when {
                    // Example: 479 dp is COMPACT, 700 dp is MEDIUM, and 900 dp or more is
                    // EXPANDED.
                    heightDp < 480f -> WindowHeightSizeClass.COMPACT
                    heightDp < 900f -> WindowHeightSizeClass.MEDIUM
                    else -> WindowHeightSizeClass.EXPANDED
                }
            return WindowSizeClass(
                windowWidthSizeClass,
                windowHeightSizeClass,
            )
        }
    }
}
