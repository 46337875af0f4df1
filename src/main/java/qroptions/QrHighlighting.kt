package qroptions

import android.graphics.Color

/**
 * A square of [color] laid under each position marker (with its one-module separator), so the
 * markers stay readable over a busy background. Transparent draws nothing.
 */
data class QrHighlighting(val color: Int = Color.TRANSPARENT)
