/*
 * Closed set of three height classes kept as companion constants; the private constructor allows
 * no others. Equality and hashing use only the stored int, so instances with the same value behave
 * as one.
 */
package windowsizeclass

class WindowHeightSizeClass private constructor(private val sizeValue: Int) {
    companion object {
        @JvmField val COMPACT: WindowHeightSizeClass = WindowHeightSizeClass(0)

        @JvmField val MEDIUM: WindowHeightSizeClass = WindowHeightSizeClass(1)

        @JvmField val EXPANDED: WindowHeightSizeClass = WindowHeightSizeClass(2)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // Comparing exact classes instead of using instanceof keeps equals symmetric.
        if (WindowHeightSizeClass::class.java != other.javaClass) {
            return false
        }

        return sizeValue == (other as WindowHeightSizeClass).sizeValue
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
        return "WindowHeightSizeClass: $sizeClassName"
    }
}
