/*
 * Gives a MaterialButton pill-shaped ends, with each corner radius equal to half the button's
 * height. At runtime, a relative corner size of 0.5 is set once in init and scales with the
 * height. In the layout editor, the shape is instead rebuilt after each layout pass, using an
 * absolute radius taken from the measured height.
 */
package com.zenrolio.barcodeplus.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

class RoundedMaterialButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialButton(context, attrs) {
    init {
        if (!isInEditMode) {
            shapeAppearanceModel = ShapeAppearanceModel.Builder()
                .setAllCornerSizes(RelativeCornerSize(0.5f))
                .setAllCorners(RoundedCornerTreatment())
                .build()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (isInEditMode) {
            shapeAppearanceModel = ShapeAppearanceModel.Builder()
                .setAllCornerSizes(AbsoluteCornerSize(0.5f * height))
                .setAllCorners(RoundedCornerTreatment())
                .build()
        }
    }
}
