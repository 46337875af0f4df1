package app.layout

import F1.c_2
import F1.u_2
import F1.w_2
import G1.a_2

/**
 * A density implementation that allows defining the [converter] directly.
 */
data class DensityWithConverter(
    val density: Float,
    val fontScale: Float,
    val converter: a_2
) : c_2 {
    override fun K(): Float = fontScale

    override fun a(): Float = density

    // Packs the converted value together with the Sp unit type.
    override fun k(dp: Float): Long = H.p_2.c0(converter.a(dp), 4294967296L)

    override fun q(sp: Long): Float = with(converter) {
        // Only the unit equal to w_2.c converts; any other unit throws IllegalStateException.
        if (w_2.a(u_2.b(sp), w_2.c)) b(u_2.c(sp))
        else error("Only Sp can convert to Px")
    }
}
