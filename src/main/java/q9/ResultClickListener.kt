/*
 * Shows an image with rounded corners under a border. setImageResource wraps the loaded drawable
 * in a RoundedDrawable with 12dp corners, and onDraw then strokes a 2dp outline in borderColor
 * with the same radius.
 */
package q9

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

/**
 * An image view with rounded corners and a border of [borderColor] around them; every image it is
 * given is shown through a RoundedDrawable.
 */
open class ResultClickListener @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val cornerRadius = 12f * resources.displayMetrics.density
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    /**
     * The default 0 is fully transparent, so no border shows until a colour is set.
     */
    var borderColor: Int = 0
        set(value) {
            field = value
            borderPaint.color = value
            invalidate()
        }

    override fun setImageResource(resId: Int) {
        val image = if (resId != 0) ContextCompat.getDrawable(context, resId) else null
        setImageDrawable(image?.let { RoundedDrawable(it, cornerRadius) })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so insetting by half its width keeps it inside the
        // view; at density 2 the 4px stroke is inset by 2px.
        val inset = borderPaint.strokeWidth / 2
        val edge = RectF(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(edge, cornerRadius, cornerRadius, borderPaint)
    }
}
