/*
 * Gathers the result screen's intent reads and actions behind one invoker, with actionId choosing
 * which runs. Ids 0, 3, 4 and 6 to 9 return launch-intent extras, 10 returns a view-model factory,
 * and 11 returns a delete-confirmation dialog. Ids 1, 2 and 5 start save, delete and share work,
 * and any other id reloads the screen. Every action returns Unit, so callers cast the result to
 * the type their id produces.
 */
package ui.result

import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.barcode.menu.ResultViewModelInitializer
import barcode.style.BarcodeStylePreset
import app.ui.DialogFactory as MessageDialogFactory
import barcode.style.BarcodeStyle
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import database.AppDatabaseHolder
import dialogs.PermissionHelper
import kotlinx.coroutines.launch
import app.permission.names.StoragePermissionNames

class ResultFunction(
    private val activity: ResultActivity,
    private val actionId: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (actionId) {
        // The default of 0 is returned when the intent carries no barcode id.
        0 -> activity.intent.getLongExtra("BARCODE_RESULT", 0L)
        1 -> {
            val viewModel = activity.viewModel
            val saveAction = ResultLaunchFunction(viewModel, 0)
            val imageSaver = viewModel.fileWorker
            // Below API 29 the storage permission has to be granted before saving.
            if (Build.VERSION.SDK_INT < 29) {
                val permission = StoragePermissionNames.writePermission()
                if (!PermissionHelper.isPermissionGranted(imageSaver.context, permission)) {
                    val fallbackAction = ResultLaunchFunction(viewModel, 1)
                    // Without the permission, both ResultLaunchFunction instances are handed to
                    // the permission request, and nothing runs directly here.
                    viewModel.permissionRequest.request(fallbackAction, saveAction)
                } else {
                    saveAction.invoke()
                }
            } else {
                saveAction.invoke()
            }
            Unit
        }
        2 -> {
            val viewModel = activity.viewModel
            val isScanning = activity.isScanning
            // Running the delete in viewModelScope lets it finish even if the activity goes away
            // first.
            viewModel.viewModelScope.launch(block = ResultDeleteCoroutine(viewModel, isScanning))
            Unit
        }
        3 -> {
            val intent = activity.intent
            // A missing extra falls back to the id of the default style preset.
            intent.getLongExtra("BARCODE_STYLE_RESULT", BarcodeStylePreset.DEFAULT.style.id)
        }
        4 -> activity.intent.getBooleanExtra("COPY_ON_START", false)
        5 -> {
            // launchWhenStarted suspends the share until the activity is at least started.
            activity.lifecycleScope.launchWhenStarted(ResultShareCoroutine(activity))
            Unit
        }
        6 -> activity.intent.getBooleanExtra("EDIT_ON_START", false)
        7 -> activity.intent.getBooleanExtra("OPENED_FROM_CREATE_CODE", false)
        8 -> activity.intent.getBooleanExtra("OPENED_FROM_HISTORY", false)
        9 -> activity.intent.getBooleanExtra("OPENED_FROM_HISTORY_FAVORITES", false)
        10 -> {
            // The factory creates ResultViewModel through ResultViewModelInitializer, which
            // receives the activity and the shared database.
            val builder = InitializerViewModelFactoryBuilder()
            val database = AppDatabaseHolder.database
            val initializer = ResultViewModelInitializer(activity, database)
            builder.addInitializer(ResultViewModel::class, initializer)
            builder.build()
        }
        11 -> {
            val dialog = MessageDialogFactory.createMessageDialog(activity, R.string.smpl_delete_barcode_prompt)
            // Confirming this delete prompt runs id 2, which deletes the barcode.
            dialog.onPositiveClick = { ResultFunction(activity, 2)() }
            dialog
        }
        else -> {
            // This fallback covers every id outside 0 to 11 and starts ResultActivityCoroutine in
            // the activity's lifecycle scope.
            activity.lifecycleScope.launch { ResultActivityCoroutine(activity).run() }
            Unit
        }
        }
    }
}
