package ui.result

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.T_2
import androidx.lifecycle.lifecycleScope
import app.barcode.menu.DeleteOption
import app.barcode.menu.MenuOptionBarcode
import app.barcode.menu.MenuOptionBase
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import kotlinx.coroutines.launch

class ResultMenuListener(
    private val activity: ResultActivity,
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A bundle without KEY_MENU_OPTION throws, so the sender must always include it.
        val res = (T_2.x(result, "KEY_MENU_OPTION", MenuOptionBase::class.java)
            ?: throw IllegalStateException(
                "Bundle does not contain a parcelable value with the key: KEY_MENU_OPTION."
            )) as MenuOptionBase
        // Any option other than these two is ignored.
        if (res == MenuOptionBarcode.BARCODE) {
            activity.viewModel.onEditClick()
        } else if (res == DeleteOption.DELETE) {
            activity.messageDialog.show()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Results other than RESULT_OK start nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.lifecycleScope.launch(block = ActivityResultCoroutine(activity))
        }
    }
}
