/*
 * A Material toolbar that does its normal drawing, then paints a half-dp line in a resource color
 * across its bottom edge.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R
import com.google.android.material.appbar.MaterialToolbar

class ToolbarRedist @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle,
) : MaterialToolbar(context, attrs, defStyleAttr) {

    /**
     * The pixel height uses the system display density, not the view's context; at density 3.0 the
     * line is 1.5px tall.
     */
    private val strokeWidth = Resources.getSystem().displayMetrics.density * STROKE_WIDTH_DP

    private val strokeColor by lazy { ContextCompat.getColor(context, R.color.redist_stroke) }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Reading strokeColor here resolves the lazy value during construction.
        color = strokeColor
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing after super puts the line on top of the toolbar's background and contents.
        super.onDraw(canvas)
        // Thin separator line along the bottom edge of the toolbar
        canvas.drawRect(0f, height - strokeWidth, width.toFloat(), height.toFloat(), strokePaint)
    }

    private companion object {
        const val STROKE_WIDTH_DP = 0.5f
    }
}
