/*
 * Lays out exactly two dialog buttons, aligned to the end, side by side while they fit and stacked
 * vertically otherwise. onFinishInflate enforces the child count. Each onLayout pass re-measures
 * both buttons at their natural width, adds their horizontal margins and compares the sum with the
 * panel's measured width.
 */
package com.zenrolio.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import dialogs.ButtonsPanelLayoutListener
import app.config2.ViewGroupChildren

internal class DialogButtonsPanelLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attributeSet, defStyle) {

    /**
     * Stays at -1 until the buttons first overflow; once set to VERTICAL it never changes, so the
     * switch and the child swap run at most once and a later pass cannot swap the buttons back.
     */
    private var orientationMode = -1

    init {
        gravity = Gravity.END
        viewTreeObserver.addOnGlobalLayoutListener(ButtonsPanelLayoutListener(this, this))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount != 2) {
            throw RuntimeException("Bottom panel should contains only 2 child - positive and negative button!")
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val width = measuredWidth

        var childLayoutWidth = 0
        for (child in ViewGroupChildren(this)) {
            child.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED)
            )
            // Left and right margins count toward the needed width, and a child without
            // MarginLayoutParams adds none. Example: buttons 280 and 300 wide with 8 px margins on
            // each side need 612, which overflows a 600 px panel.
            var marginWidth = 0
            val marginlp = (child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
            marginWidth += marginlp
            val marginrp = (child.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
            marginWidth += marginrp
            val childWidth = child.measuredWidth + marginWidth
            childLayoutWidth += childWidth
        }

        // Stack the buttons vertically (negative first) once they no longer fit side by side
        if (orientationMode != VERTICAL) {
            if (childLayoutWidth > width) {
                orientationMode = VERTICAL
                orientation = VERTICAL

                val positiveButton = getChildAt(0)
                val negativeButton = getChildAt(1)
                removeAllViews()
                addView(negativeButton, 0)
                addView(positiveButton, 1)
            } else {
                orientation = HORIZONTAL
            }
        }
    }
}
