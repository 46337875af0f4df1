/*
 * Applies window insets to the batch scan result screen. The toolbar gets the top inset as
 * padding. The save button's bottom margin becomes its initial margin plus the bottom inset. The
 * list is padded at the bottom so its last rows can scroll above the button.
 */
package app.barcode.share

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import app.functions.InsetsCallback
import com.zenrolio.barcodeplus.databinding.FragmentBatchScanResultBinding

class BatchScanInsetsListener(
    val binding: FragmentBatchScanResultBinding,
    val initialBottomMargin: Int,
) : InsetsCallback {
    override fun invoke(view: Any?, insets: Any?, initialState: Any?): Any {
        val windowInsets = insets as WindowInsetsCompat
        // Type mask that includes the system bars
        val systemInsets = windowInsets.getInsets(519)
        val root = binding.toolbar.root
        root.setPadding(root.paddingLeft, systemInsets.top, root.paddingRight, root.paddingBottom)
        // This is rebuilt from initialBottomMargin on every call, so repeated inset dispatches do
        // not stack; for example 16 + 48 = 64.
        val bottomMargin = initialBottomMargin + systemInsets.bottom
        val saveButton: View = binding.saveButton
        val leftMargin = (saveButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val topMargin = (saveButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val rightMargin = (saveButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        val layoutParams = saveButton.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = leftMargin
        layoutParams.topMargin = topMargin
        layoutParams.rightMargin = rightMargin
        layoutParams.bottomMargin = bottomMargin
        saveButton.layoutParams = layoutParams
        // Example: button height 56, bottom margin 64 and top margin 8 give 128; height is 0
        // before the button is first laid out.
        val listBottomPadding = saveButton.height + bottomMargin +
            ((saveButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        val batchScanList: View = binding.batchScanList
        batchScanList.setPadding(batchScanList.paddingLeft, batchScanList.paddingTop, batchScanList.paddingRight, listBottomPadding)
        return Unit
    }
}
