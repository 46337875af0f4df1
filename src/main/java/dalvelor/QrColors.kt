package dalvelor

import android.graphics.Color

/**
 * Colors of the code: [dark] and [light] modules, and the [frame] and [ball] of the position
 * markers.
 */
data class QrColors(
    val dark: QrColor = QrColor.Solid(Color.BLACK),
    val light: QrColor = QrColor.Solid(Color.TRANSPARENT),
    val frame: QrColor = dark,
    val ball: QrColor = dark,
)
