/*
 * Builds the click behaviour of the main screen's controls from an action code. The by-delegation
 * picks one listener when the object is constructed, so action is read only once. Scanner and
 * upload clicks check their permission and pause app-open ads, then open the target, an error
 * screen or the permission request. The other codes switch view-model modes, open screens, show a
 * dialog or launch the menu action in the activity's lifecycle scope.
 */
package app.barcode.screen

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import app.logging.Logging
import app.appopen.AppOpenAdManager
import dialogs.PermissionHelper
import app.permission.names.StoragePermissionNames
import app.ui.DialogFactory
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import com.zenrolio.barcodeplus.ui.screen.permission.PermissionErrorActivity
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import kotlinx.coroutines.launch

class MainScreenClickListener(
    private val activity: MainScreenActivity,
    private val action: Int,
) : View.OnClickListener by when (action) {
    /**
     * Code 1 opens the cross-promotion drawer from the start edge.
     */
    1 -> View.OnClickListener { val drawerLayout = activity.binding.crossPromotionDrawer
        drawerLayout.openDrawer(GravityCompat.START) }
    0 -> View.OnClickListener { val activity2 = activity
                val permission = StoragePermissionNames.scannerPermission()
                val isGranted = PermissionHelper.isPermissionGranted(activity2, permission)
                val shouldShowRationale = PermissionHelper.isPermanentlyDenied(activity2, permission)
                // App-open ads are paused on every path of this click, including the error screen
                // and the permission request.
                AppOpenAdManager.isPaused = true

                if (isGranted) {
                    activity2.viewModel.resetModes()
                    activity2.startActivity(Intent(activity2, ScannerActivity::class.java))
                } else if (shouldShowRationale) {
                    activity2.startActivity(PermissionErrorActivity.createScannerIntent(activity2))
                } else {
                    // Marked before the request, so a later click while the permission is still
                    // missing goes to the error screen.
                    PermissionHelper.markPermanentlyDenied(permission)
                    activity2.storagePermissionLauncher.launch(permission)
                } }
    3 -> View.OnClickListener { val activity2 = activity
                val permission = StoragePermissionNames.uploadPermission()
                val isGranted = PermissionHelper.isPermissionGranted(activity2, permission)
                val shouldShowRationale = PermissionHelper.isPermanentlyDenied(activity2, permission)
                Logging.logInfo("ScannerUploadClick")
                // Paused here too before any branch, as in the scanner click.
                AppOpenAdManager.isPaused = true

                if (isGranted) {
                    activity2.openImagePicker()
                } else if (shouldShowRationale) {
                    activity2.startActivity(PermissionErrorActivity.createUploadIntent(activity2))
                } else {
                    // Same marking as the scanner click: a second click without the permission
                    // opens the upload error screen.
                    PermissionHelper.markPermanentlyDenied(permission)
                    activity2.permissionLauncher.launch(permission)
                } }
    2 -> View.OnClickListener { Logging.logInfo("VelvoVioCreateClick")
                val activity2 = activity
                // Modes are reset before the create screen opens.
                activity2.viewModel.resetModes()
                activity2.startActivity(Intent(activity2, CreateCodeActivity::class.java)) }
    4 -> View.OnClickListener { activity.viewModel.setSearchMode(true) }
    /**
     * Code 5 leaves search mode and empties the search field; a null text is skipped.
     */
    5 -> View.OnClickListener { activity.viewModel.setSearchMode(false)
                val activity2 = activity
                val editText = activity2.binding.searchField
                val editable = editText.getText()
                editable?.clear() }
    6 -> View.OnClickListener { activity.viewModel.setSelectionMode(false) }
    /**
     * Code 7 shows a message dialog whose positive button runs a SubscriptionObserver with code 0.
     */
    7 -> View.OnClickListener { val activity2 = activity
                val string = activity2.getString(R.string.subscription_swap)
                val callback = SubscriptionObserver(activity2, 0)
                val dialog = DialogFactory.createMessageDialog(activity2, messageString = string)
                dialog.onPositiveClick = callback
                dialog.show() }
    else -> View.OnClickListener { activity.lifecycleScope.launch { MenuClickAction(activity)() } }
}
