package version

/**
 * A dotted version name such as "1.8.0". Parts are compared as numbers from the left, and a
 * missing part counts as 0, so "1.8" equals "1.8.0" and "1.10" is above "1.9". A part that is not
 * a number counts as 0.
 */
class Version private constructor(private val parts: List<Int>) {

    fun compareWith(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val difference = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (difference != 0) return difference
        }
        return 0
    }

    companion object {
        @JvmStatic
        fun parse(name: String): Version =
            Version(name.trim().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 })
    }
}
