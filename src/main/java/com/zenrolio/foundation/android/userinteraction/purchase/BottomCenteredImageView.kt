/*
 * An ImageView that scales its drawable to fit inside the padded area, keeping its aspect ratio,
 * then centers it horizontally and puts it against the bottom edge. It does this through a matrix
 * built by calculateImageMatrix.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.M_2
import kotlin.math.min
import purchase.ImageLayoutListener

internal class BottomCenteredImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        // MATRIX is required for the view to draw with imageMatrix instead of its own scaling.
        scaleType = ImageView.ScaleType.MATRIX
        // When the view has no finished layout yet, which is the usual case during construction,
        // its size is unknown, so a layout change listener is registered with the view instead.
        if (isLaidOut && !isLayoutRequested) {
            imageMatrix = calculateImageMatrix()
        } else {
            addOnLayoutChangeListener(ImageLayoutListener(this))
        }
    }

    private fun calculateImageMatrix(): Matrix? {
        // With no drawable there is nothing to place, and null is returned.
        val drawable = drawable ?: return null

        val availableWidth = width - (paddingLeft + paddingRight)
        val availableHeight = height - (paddingTop + paddingBottom)
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        val scaleX = availableWidth.toFloat() / intrinsicWidth.toFloat()
        val scaleY = availableHeight.toFloat() / intrinsicHeight.toFloat()
        // Taking the smaller scale makes the whole drawable fit. For example, a 400x300 area and a
        // 200x200 drawable give scaleX 2 and scaleY 1.5, so scale is 1.5 and the image is 300x300.
        val scale = min(scaleX, scaleY)

        val remainingWidth = (availableWidth - intrinsicWidth * scale).coerceAtLeast(0f)
        // In the example, 100 px of width are left over, giving an offset of 50, and no height is
        // left over. Both values are clamped at zero.
        val remainingHeight = (availableHeight - intrinsicHeight * scale).coerceAtLeast(0f)

        // Centered horizontally, aligned to the bottom
        val translation = M_2.L(remainingWidth / 2f, remainingHeight)
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(scale, scale)

        // Copies the translation and pre-concatenates the scale, so each point is first scaled,
        // then moved.
        return Matrix(translation).also { it.preConcat(scaleMatrix) }
    }
}
