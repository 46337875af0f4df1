package textlayout

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/** Lays out [text] in [paint] wrapped to [width] pixels, as a TextView would draw it. */
class TextLayoutBuilder(private val text: CharSequence, private val paint: TextPaint, private val width: Int) {
    var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
    var lineSpacingMultiplier: Float = 1.0f
    var includePad: Boolean = true

    fun build(): Layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, maxOf(width, 0))
        .setAlignment(alignment)
        .setLineSpacing(0f, lineSpacingMultiplier)
        .setIncludePad(includePad)
        .build()
}
