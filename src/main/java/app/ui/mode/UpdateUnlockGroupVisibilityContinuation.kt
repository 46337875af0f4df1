/*
 * Shows the dialog's first group when isPro is true; otherwise hides it and removes it from
 * layout.
 */
package app.ui.mode

import android.view.View

internal fun ColorPickerDialog.updateUnlockGroupVisibility(isPro: Boolean) {
    val visibility = if (isPro) View.VISIBLE else View.GONE
    binding.firstGroup.setVisibility(visibility)
}
