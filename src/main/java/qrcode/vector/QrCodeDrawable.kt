/*
 * Encodes the text once, lazily, into a module matrix and paints it over a background. The data
 * modules are drawn in two colour passes, then the three position markers as frames and balls,
 * then the logo over a cleared centre. Every fill goes through fill, which lets a QrColor style
 * the one shared paint over the code's square and scales its alpha by the drawable's own. bitmap
 * renders the same draw into a new offscreen bitmap.
 */
package qrcode.vector

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder
import dalvelor.QrColor
import qrcode.QrErrorCorrectionLevel

/**
 * Draws [data] as a QR code (encoded by ZXing) with the shapes, colors, logo and background of
 * [options], scaled to the drawable's bounds. Data that no QR version can hold throws
 * com.google.zxing.WriterException when the code is first drawn.
 */
class QrCodeDrawable internal constructor(
    private val data: String,
    private val options: ZenleFenOptions,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // The drawable's own alpha, applied over each fill's.
    private var drawAlpha = 255

    private fun fill(color: QrColor, left: Float, top: Float, size: Float) {
        color.applyTo(paint, left, top, size)
        // Combines the two alphas: a fill of alpha 200 under a drawable alpha of 128 paints at
        // 100.
        paint.alpha = paint.alpha * drawAlpha / 255
    }

    private val matrix: ByteMatrix by lazy {
        // A null level (Auto) picks H when a logo is set and M otherwise.
        val level = options.errorCorrectionLevel.level
            ?: if (options.logo.drawable != null) ErrorCorrectionLevel.H else ErrorCorrectionLevel.M
        Encoder.encode(data, level, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")).matrix
    }

    /** The drawable rendered into a new bitmap of the bounds' size; null while the bounds are empty. */
    val bitmap: Bitmap?
        get() {
            val b = bounds
            if (b.width() <= 0 || b.height() <= 0) return null
            val result = Bitmap.createBitmap(b.width(), b.height(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.translate(-b.left.toFloat(), -b.top.toFloat())
            draw(canvas)
            return result
        }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        val side = minOf(b.width(), b.height()).toFloat()

        fill(options.background.color, b.left.toFloat(), b.top.toFloat(), maxOf(b.width(), b.height()).toFloat())
        canvas.drawRect(RectF(b), paint)
        options.background.drawable?.let {
            it.bounds = b
            it.draw(canvas)
        }

        // Padding is clamped to at most half the shorter side; at side 400 and padding 0.1 the pad
        // is 40, leaving a code 320 pixels wide.
        val pad = side * options.padding.coerceIn(0f, 0.5f)
        val codeSide = side - 2 * pad
        // Offset -1 puts the code against the left edge, 0 centres it and 1 puts it against the
        // right edge; with width 500 and a 320-pixel code, offset 0 gives left 90.
        val left = b.left + (b.width() - codeSide) / 2 * (1 + options.offset.x.coerceIn(-1f, 1f))
        val top = b.top + (b.height() - codeSide) / 2 * (1 + options.offset.y.coerceIn(-1f, 1f))
        val n = matrix.width
        val cell = codeSide / n

        // Modules hidden by the logo and its margin, in module coordinates.
        val logo = options.logo
        val logoRect = logo.drawable?.let {
            val logoSide = codeSide * logo.size.coerceIn(0f, 1f)
            val margin = logo.padding
            val l = left + (codeSide - logoSide) / 2
            val t = top + (codeSide - logoSide) / 2
            // The logo square grows by its padding, in pixels, on every side; modules that touch
            // this area are left out.
            RectF(l - margin, t - margin, l + logoSide + margin, t + logoSide + margin)
        }

        val eyes = listOf(0 to 0, n - EYE to 0, 0 to n - EYE)
        if (android.graphics.Color.alpha(options.highlighting.color) != 0) {
            fill(QrColor.Solid(options.highlighting.color), left, top, codeSide)
            for ((ex, ey) in eyes) {
                // The highlight covers each marker plus one module around it, clamped to the
                // matrix, so the top-left highlight covers modules 0 to 7.
                val x0 = maxOf(ex - 1, 0)
                val y0 = maxOf(ey - 1, 0)
                val x1 = minOf(ex + EYE + 1, n)
                val y1 = minOf(ey + EYE + 1, n)
                canvas.drawRect(left + x0 * cell, top + y0 * cell, left + x1 * cell, top + y1 * cell, paint)
            }
        }

        val shapes = options.shapes
        // Roundness applies only when body shapes are enabled; the corner radius below is at most
        // half a cell, so a roundness of 1 draws dots.
        val roundness = if (shapes.bodyShapesEnabled) shapes.pixelRoundness.coerceIn(0f, 1f) else 0f
        val rect = RectF()
        for (pass in 0..1) {
            val dark = pass == 1
            fill(if (dark) options.colors.dark else options.colors.light, left, top, codeSide)
            // The light pass is skipped when its fill is a fully transparent plain colour with no
            // shader, so the background shows through.
            if (!dark && paint.shader == null && android.graphics.Color.alpha(paint.color) == 0) continue
            for (y in 0 until n) {
                for (x in 0 until n) {
                    // A matrix value of 1 marks a dark module, so each pass draws only its own
                    // kind.
                    if ((matrix.get(x, y).toInt() == 1) != dark) continue
                    // Marker modules are skipped here and drawn afterwards as frames and balls.
                    if (eyes.any { (ex, ey) -> x in ex until ex + EYE && y in ey until ey + EYE }) continue
                    rect.set(left + x * cell, top + y * cell, left + (x + 1) * cell, top + (y + 1) * cell)
                    if (logoRect != null && RectF.intersects(logoRect, rect)) continue
                    val r = cell / 2 * roundness
                    if (r > 0f) canvas.drawRoundRect(rect, r, r, paint) else canvas.drawRect(rect, paint)
                }
            }
        }

        for ((ex, ey) in eyes) {
            val x = left + ex * cell
            val y = top + ey * cell
            drawFrame(canvas, x, y, cell, shapes.frameRoundness.coerceIn(0f, 1f), options.colors.frame, left, top, codeSide)
            fill(options.colors.ball, left, top, codeSide)
            // The ball is the 3x3 centre of the 7x7 marker, starting two modules in; a radius of
            // 1.5 cells makes it a circle at roundness 1.
            val ball = RectF(x + 2 * cell, y + 2 * cell, x + 5 * cell, y + 5 * cell)
            val r = 1.5f * cell * shapes.ballRoundness.coerceIn(0f, 1f)
            canvas.drawRoundRect(ball, r, r, paint)
        }

        if (logoRect != null) {
            // Recovers the pixel margin from the grown rectangle, so the logo is drawn at its own
            // size inside the cleared area.
            val margin = (logoRect.width() - codeSide * logo.size.coerceIn(0f, 1f)) / 2
            logo.drawable!!.setBounds(
                (logoRect.left + margin).toInt(),
                (logoRect.top + margin).toInt(),
                (logoRect.right - margin).toInt(),
                (logoRect.bottom - margin).toInt(),
            )
            logo.drawable.draw(canvas)
        }
        paint.shader = null
    }

    // The 7x7 ring of a position marker, one module thick.
    private fun drawFrame(canvas: Canvas, x: Float, y: Float, cell: Float, roundness: Float, color: QrColor, left: Float, top: Float, codeSide: Float) {
        val path = Path()
        // Even-odd filling turns the inner rectangle into a hole; radii of 3.5 and 2.5 cells are
        // half of the 7- and 5-module sides, so a roundness of 1 gives circular rings.
        path.fillType = Path.FillType.EVEN_ODD
        val outer = RectF(x, y, x + EYE * cell, y + EYE * cell)
        val inner = RectF(x + cell, y + cell, x + (EYE - 1) * cell, y + (EYE - 1) * cell)
        path.addRoundRect(outer, 3.5f * cell * roundness, 3.5f * cell * roundness, Path.Direction.CW)
        path.addRoundRect(inner, 2.5f * cell * roundness, 2.5f * cell * roundness, Path.Direction.CW)
        fill(color, left, top, codeSide)
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The colour filter sits on the shared paint, so it tints every module fill but not the
        // background or logo drawables.
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val EYE = 7
    }
}
