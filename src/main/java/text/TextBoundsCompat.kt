package text

import android.graphics.Paint
import android.graphics.Rect

/** Measures the bounds of a run of text, spans and all (API 29 and later). */
object TextBoundsCompat {
    fun getTextBounds(paint: Paint, text: CharSequence, start: Int, end: Int, bounds: Rect) {
        paint.getTextBounds(text, start, end, bounds)
    }
}
