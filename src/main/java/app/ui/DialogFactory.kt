/*
 * Builds preconfigured dialogs with fixed resource IDs, so callers only supply the activity and a
 * few values. Each method returns a new, unshown dialog.
 */
package app.ui

import android.app.Activity
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.zenrolio.barcodeplus.R
import app.barcode.menu.DispatchingFunction2
import dialogs.MessageDialog
import dialogs.TitleInputDialog

object DialogFactory {
    /**
     * Without arguments, this shows the network-issues message. Both the resource ID and the
     * string are passed to MessageDialog, which decides how to use them.
     */
    fun createMessageDialog(activity: Activity, @StringRes messageResId: Int = R.string.network_issues_message, messageString: String = ""): MessageDialog {
        return MessageDialog(activity, messageResId = messageResId, positiveTextRes = R.string.ok, messageString = messageString)
    }

    fun createTitleEditDialog(activity: FragmentActivity, oldTitle: String) = TitleInputDialog(activity, oldTitle, R.string.create_codeset_message, R.string.add)

    fun createErrorDialog(activity: FragmentActivity): MessageDialog {
        return MessageDialog(activity, messageResId = R.string.error, positiveTextRes = R.string.close).apply {
            // Cancelling this error dialog calls a DispatchingFunction2 built from the activity
            // and the code 25.
            onCancelCallback = DispatchingFunction2(activity, 25)
        }
    }
}
