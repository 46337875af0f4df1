/*
 * Pads the bottom of the list by the space the save button occupies, which is its height plus its
 * top and bottom margins. It also holds a spring animation that drives that padding. When the
 * button already has a valid layout, the padding is applied at once; otherwise a layout listener
 * is added.
 */
package app.barcode.share

import android.view.View
import android.view.ViewGroup
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.dynamicanimation.animation.springAnimationOf
import androidx.dynamicanimation.animation.withSpringForceProperties
import androidx.recyclerview.widget.RecyclerView

class SaveButtonInsetsController(
    val saveButton: View,
    val recycler: RecyclerView,
) {
    var bottomInset = 0f

    init {
        if (saveButton.isLaidOut && !saveButton.isLayoutRequested) {
            val topMargin = (saveButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val bottomMargin = (saveButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            // Example: height 56, top margin 8 and bottom margin 16 give 80 px of padding.
            val inset = saveButton.height + topMargin + bottomMargin
            bottomInset = inset.toFloat()
            recycler.setPadding(recycler.paddingLeft, recycler.paddingTop, recycler.paddingRight, inset)
        } else {
            saveButton.addOnLayoutChangeListener(SaveButtonLayoutListener(this))
        }
    }

    val duration = 50L

    val springAnimation: SpringAnimation = springAnimationOf(
        setter = { value -> recycler.setPadding(recycler.paddingLeft, recycler.paddingTop, recycler.paddingRight, value.toInt()) },
        getter = { recycler.paddingBottom.toFloat() },
    ).withSpringForceProperties {
        stiffness = SpringForce.STIFFNESS_LOW
        dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
    }
}
