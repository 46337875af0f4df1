/*
 * Builds the result screen's view model from parts made on the application context, the given
 * database and two ids taken from the activity.
 */
package app.barcode.menu

import androidx.lifecycle.viewmodel.CreationExtras
import app.barcode.convert.ActivityResultHelper
import app.barcode.render.BarcodeBitmapRenderer
import app.gallery.ImageSaver
import app.permission.names.StoragePermissionNames
import com.zenrolio.barcodeplus.data.db.AppDatabase
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import permissions.PermissionRequest
import repository.BarcodeRepository
import repository.BarcodeStyleRepository
import storage.BarcodeSaver
import ui.result.ResultFunction
import ui.result.ResultViewModel

/** Builds the result screen's view model for the code and style ids of the screen's intent. */
class ResultViewModelInitializer(
    private val activity: ResultActivity,
    private val database: AppDatabase,
) : (CreationExtras) -> ResultViewModel {
    /**
     * Each call makes new repositories, savers and a renderer, so no state is shared with any
     * earlier view model. The extras are not read.
     */
    override fun invoke(extras: CreationExtras): ResultViewModel {
        // The application context is used here, not the activity, so the savers and renderer do
        // not hold the screen itself.
        val context = activity.applicationContext
        // The two ResultFunction values are cast to Long. If either is null or of another type,
        // this throws and no view model is built.
        return ResultViewModel(
            ImageSaver(context),
            PermissionRequest(StoragePermissionNames.writePermission()),
            BarcodeRepository(database),
            BarcodeStyleRepository(database),
            BarcodeSaver(context),
            BarcodeBitmapRenderer(ActivityResultHelper(context)),
            ResultFunction(activity, 0)() as Long,
            ResultFunction(activity, 3)() as Long,
        )
    }
}
