package dalvelor

import android.graphics.drawable.Drawable

/**
 * Logo drawn in the middle of the code. [size] is its side as a fraction of the code's side and
 * [padding] the free margin around it, in pixels; the modules under the logo and
 * its margin are left out.
 */
data class QrLogo(
    val drawable: Drawable? = null,
    val size: Float = 0.25f,
    val padding: Float = 0f,
)
