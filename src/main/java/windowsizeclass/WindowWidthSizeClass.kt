/*
 * Closed set of three width classes kept as companion constants, with a private constructor.
 * Equality and hashing compare only the stored int, and toString names the matching constant.
 */
package windowsizeclass

class WindowWidthSizeClass private constructor(private val sizeValue: Int) {
    companion object WindowWidthSizeClassCompanion {
        @JvmField val COMPACT: WindowWidthSizeClass = WindowWidthSizeClass(0)

        @JvmField val MEDIUM: WindowWidthSizeClass = WindowWidthSizeClass(1)

        @JvmField val EXPANDED: WindowWidthSizeClass = WindowWidthSizeClass(2)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // Comparing exact classes instead of using instanceof keeps equals symmetric.
        if (WindowWidthSizeClass::class.java != other.javaClass) {
            return false
        }

        return sizeValue == (other as WindowWidthSizeClass).sizeValue
    }

    override fun hashCode(): Int {
        return sizeValue
    }

    override fun toString(): String {
        val sizeClassName =
            when (this) {
                COMPACT -> {
                    "COMPACT"
                }
                MEDIUM -> {
                    "MEDIUM"
                }
                EXPANDED -> {
                    "EXPANDED"
                }
                else -> "UNKNOWN"
            }
        return "WindowWidthSizeClass: $sizeClassName"
    }
}
