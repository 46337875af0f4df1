package density

import kotlin.math.roundToInt

object DensityUtils {
    /** A pixel size rounded to whole pixels. */
    @JvmStatic
    fun toRoundedPixels(pixels: Float): Int = pixels.roundToInt()
}
