/*
 * One click listener class serves several dialog controls, and its kind picks the action. Kinds 0
 * and 1 select the start or end gradient slot, kind 2 dismisses the dialog, and kind 3 opens the
 * purchase link for the gradient placement. Any other kind rotates the saved gradient angle.
 */
package app.ui.mode

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.links.LinkOpener as PurchaseLauncher
import colorpicker.ColorSlot as GradientPosition
import config.PlacementConstants

internal class GradientClickListener(
    private val dialog: ColorPickerDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val viewModel = dialog.viewModel
                val gradientPosition = GradientPosition.START
                // The saved slot decides which colour a later colour pick writes in
                // GradientTypeSelectionHandler.
                viewModel.savedStateHelper.saveGradientPosition(gradientPosition)
            }
            1 -> {
                val viewModel = dialog.viewModel
                val gradientPosition = GradientPosition.END
                viewModel.savedStateHelper.saveGradientPosition(gradientPosition)
            }
            2 -> {
                dialog.dismiss()
            }
            3 -> {
                val activity: FragmentActivity = dialog.requireActivity()
                PurchaseLauncher.open(activity, PlacementConstants.GRADIENT)
            }
            else -> {
                // Rotate the gradient by 45 degrees
                val helper = dialog.viewModel.savedStateHelper
                // The angle turns only if one is already saved. The modulo wraps a non-negative
                // angle back into 0..359, so 315 becomes 0.
                helper.savedStateHandle.get<Int>("KEY_SAVED_GRADIENT_ANGLE")?.let {
                    helper.savedStateHandle["KEY_SAVED_GRADIENT_ANGLE"] = (it + 45) % 360
                }
            }
        }
    }
}
