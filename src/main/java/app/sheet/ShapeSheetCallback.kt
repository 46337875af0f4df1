/*
 * Makes a bottom sheet's background shape follow its slide by setting the drawable's interpolation
 * from the slide offset; state changes are ignored.
 */
package app.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable

class ShapeSheetCallback(val view: View) : BottomSheetBehavior.BottomSheetCallback() {
  override fun onStateChanged(bottomSheet: View, newState: Int) {

  }
  /**
   * Offset 0 gives interpolation 1 and offset -1 gives 0; backgrounds that are not
   * MaterialShapeDrawable are left alone.
   */
  override fun onSlide(bottomSheet: View, slideOffset: Float) {
    (view.background as? MaterialShapeDrawable)?.interpolation = 1 + slideOffset
  }
}
