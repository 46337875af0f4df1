/*
 * Receives two kinds of results for the result screen: a choice from the barcode bottom-sheet
 * menu, and the outcome of an activity it launched. A menu choice either starts editing or opens
 * the delete confirmation dialog. A successful activity result reloads the screen.
 */
package ui.result

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import app.barcode.menu.Delete as DeleteOption
import app.barcode.menu.MenuOptionBarcode
import app.barcode.menu.MenuOptionBase
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import kotlinx.coroutines.launch

class ResultMenuListener(
    private val activity: ResultActivity,
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A bundle without KEY_MENU_OPTION is an error and throws IllegalStateException instead of
        // being ignored.
        val res = (BundleCompat.getParcelable(result, "KEY_MENU_OPTION", MenuOptionBase::class.java)
            ?: throw IllegalStateException(
                "Bundle does not contain a parcelable value with the key: KEY_MENU_OPTION."
            )) as MenuOptionBase
        // The options are compared by equality against the two menu objects; any other option does
        // nothing.
        if (res == MenuOptionBarcode) {
            activity.viewModel.onEditClick()
        } else if (res == DeleteOption) {
            // The delete is not done here; confirming messageDialog is what deletes the barcode.
            activity.messageDialog.show()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Results other than RESULT_OK, such as a cancel, leave the screen as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.lifecycleScope.launch { ResultActivityCoroutine(activity).run() }
        }
    }
}
