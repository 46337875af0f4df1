package dalvelor

import android.graphics.Color
import android.graphics.drawable.Drawable

/**
 * What is drawn behind the code over the whole bounds: the [color], then the [drawable] if any.
 */
data class QrBackground(
    val drawable: Drawable? = null,
    val color: QrColor = QrColor.Solid(Color.WHITE),
)
