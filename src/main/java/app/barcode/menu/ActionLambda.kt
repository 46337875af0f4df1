/*
 * Packs many small callbacks into one Function1 class. The integer code given at construction
 * picks a branch in invoke, and the two stored values and the call argument are cast to whatever
 * that branch needs. Branches cover SQLite statement work, handler and mutex cleanup, store
 * settings, analytics parameters, app bar offsets, and building view models for the menu, list and
 * result screens. A code paired with values of the wrong type fails at the cast with
 * ClassCastException.
 */
package app.barcode.menu

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.subscription.ui.AppBarController
import barcode.color.ColorMode
import com.zenrolio.barcodeplus.data.db.AppDatabase
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import com.google.mlkit.vision.common.InputImage
import app.barcode.db.BarcodeDao as BarcodeDao_Impl
import app.barcode.db.BarcodeDao2 as BarcodeStyleDao_Impl
import app.barcode.design.DesignViewModel as DesignBarcodeViewModel
import app.gallery.ImageSaver
import app.barcode.convert.ActivityResultHelper
import repository.BarcodeStyleRepository as ScanHistoryDao
import permissions.PermissionRequest as ActivityLauncher
import app.permission.names.StoragePermissionNames
import app.barcode.design2.ColorPart as DesignLayer
import app.logging.Logging
import app.logging.ParamsBuilder
import app.barcode.screen.BarcodeListViewModel as MainViewModel
import app.barcode.screen.BarcodeCropCollector
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.barcode.render.BarcodeBitmapRenderer
import repository.BarcodeRepository
import ui.result.ResultFunction
import ui.result.ResultViewModel
import storage.BarcodeSaver
import app.stores.StoreOptions as StoreSettings
import app.paywall.StatusBarTintController
import barcode.style.BarcodeStyle
import barcode.style.FramePresets as LogoType
import barcode.style.Resource as ResourceLogo
import barcode.style.BodyShape
import barcode.style.PositionMarkerShape

/**
 * Function shared by several call sites: [input] selects the behavior, [first] and [second] are
 * the values it works on.
 */
internal class ActionLambda(
    private val input: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Any?> {
  /**
   * Fixes the code to 4, so invoke builds a ResultViewModel from this database and activity.
   */
  constructor(activity: ResultActivity, database: AppDatabase) : this(4, database, activity)

  /**
   * Branches 7, 9, 12, 0 and 4 return a value: a new row id, a callback result or a view model.
   * The others return Unit. Any code outside 0 to 12, including negatives, falls to the else
   * branch.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(argument: Any?): Any? =
      when (input) {
        // Binds each id to the next placeholder, starting at 1 because SQLite parameters are
        // 1-based. For ids [7, null], it binds 7 to the first placeholder and null to the second,
        // then steps once. The SQL in first needs one placeholder per list entry.
        5 -> {
          val ids = second as List<Long?>
          val statement = (argument as SQLiteConnection).prepare(first as String)
          // The finally block closes the statement even when binding or step throws.
          try {
            var index = 1
            for (id in ids) {
              if (id == null) {
                statement.bindNull(index)
              } else {
                statement.bindLong(index, id)
              }
              index++
            }
            statement.step()
            Unit
          } finally {
            statement.close()
          }
        }

        // Deletes the given rows through the DAO's deletion adapter on the supplied connection.
        6 -> {
          val connection = argument as SQLiteConnection
          val dao = first as BarcodeDao_Impl
          val barcodes = second as List<Nothing?>
          dao.deletionAdapter.handleMultiple(connection, barcodes)
          Unit
        }

        // The new row id from insertAndReturnId becomes the result of invoke.
        7 -> {
          val connection = argument as SQLiteConnection
          val dao = first as BarcodeStyleDao_Impl
          val style = second as BarcodeStyle
          dao.insertionAdapter.insertAndReturnId(connection, style)
        }

        // Cancels any pending posts of this runnable on the handler.
        8 -> {
          (first as android.os.Handler).removeCallbacks(second as Runnable)
          Unit
        }

        // The callback in second receives the bound statement, and its return value is the branch
        // result. The statement is closed afterwards even if the callback throws.
        9 -> {
          val db = argument as SupportSQLiteDatabase
          val query = first as androidx.sqlite.db.SupportSQLiteQuery
          val statement = db.compileStatement(query.sql)
          // The query binds its own arguments (long, double, text, blob or null) from index 1.
          try {
            query.bindTo(statement)
            (second as (Any?) -> Any?).invoke(statement)
          } finally {
            statement.close()
          }
        }

        // Mutex.unlock throws IllegalStateException when the mutex is not locked or is held by a
        // different owner.
        10 -> {
          val owner = second
          (first as Mutex).unlock(owner)
          Unit
        }

        // The size check runs before any write, so a mismatch changes no setting. Flag i is
        // written to store property i, then the callback in first runs, then the event is logged.
        11 -> {
          val enabledIndexes = argument as BooleanArray
          val stores = StoreSettings.properties
          if (stores.size != enabledIndexes.size) {
            throw IllegalStateException("Store list sizes are not matching")
          }
          var index = 0
          for (enabled in enabledIndexes) {
            stores[index].set(enabled)
            index++
          }
          (first as () -> Unit).invoke()
          val context = second as Context
          Logging.logNamedEvent("SettingsStoreApplyClick") {}
          Unit
        }

        // Builds the list screen view model, with the renderer's helper tied to the activity's
        // application context.
        12 -> {
          val database = first as AppDatabase
          val repository = BarcodeRepository(database)
          val historyDao = database.barcodeStyleDao()
          val applicationContext = (second as MainScreenActivity).applicationContext
          val helper = ActivityResultHelper(applicationContext)
          val renderer = BarcodeBitmapRenderer(helper)
          MainViewModel(repository, historyDao, renderer)
        }

        // Builds the menu view model for a fragment. requireContext and requireActivity throw if
        // the fragment is not attached, so this must run while it is attached.
        0 -> {
          val database = first as AppDatabase
          val repository = BarcodeRepository(database)
          val historyDao = ScanHistoryDao(database)
          val fragment = second as Fragment
          val context = fragment.requireContext()
          val imageSaver = ImageSaver(context)
          val activity = fragment.requireActivity()
          val viewLifecycleOwner = fragment.viewLifecycleOwner
          val launcher = ActivityLauncher(StoragePermissionNames.writePermission())
          val applicationContext = fragment.requireContext().applicationContext
          val helper = ActivityResultHelper(applicationContext)
          val renderer = BarcodeBitmapRenderer(helper)
          BarcodeMenuViewModel(repository, historyDao, imageSaver, launcher, renderer)
        }

        // Adds one "from" parameter, "<layer> <mode>". For example, layer ordinal 1 with colorMode
        // ordinal 1 gives "border code parts". Layer 0 is "code" only in FULL mode and "body"
        // otherwise. Any other ordinal throws NoWhenBranchMatchedException.
        1 -> {
          val params = argument as ParamsBuilder
          val ordinal = (first as DesignLayer).ordinal
          val colorMode = second as ColorMode
          val layerName =
              when (ordinal) {
                0 -> if (colorMode == ColorMode.FULL) "code" else "body"
                1 -> "border"
                2 -> "center"
                3 -> "background"
                else -> throw NoWhenBranchMatchedException()
              }
          val modeName =
              when (colorMode.ordinal) {
                0 -> "full"
                1 -> "code parts"
                else -> throw NoWhenBranchMatchedException()
              }
          params.addParam(ParamsBuilder.stringParam("from", "$layerName $modeName"))
          Unit
        }

        // Adds three parameters. The logo counts as present when it is not equal to
        // ResourceLogo(LogoType.NONE). The user is "paid" when isPro is true. A square body with a
        // non-square position marker still counts as "with paid elements".
        2 -> {
          val params = argument as ParamsBuilder
          val style = first as BarcodeStyle
          val type =
              if (style.logo != ResourceLogo(LogoType.NONE)) "with logo" else "without logo"
          params.addParam(ParamsBuilder.stringParam("type", type))
          params.addParam(
              ParamsBuilder.stringParam(
                  "user",
                  if ((second as DesignBarcodeViewModel).isPro.value) "paid" else "free",
              ))
          params.addParam(
              ParamsBuilder.stringParam(
                  "elements",
                  if (style.bodyShape != BodyShape.SQUARE || style.positionMarkerShape != PositionMarkerShape.SQUARE) "with paid elements" else "without paid elements",
              ))
          Unit
        }

        // Writes the same offset to both controllers, and the tint controller is skipped when
        // null.
        3 -> {
          val value = argument as Int
          (first as AppBarController).offset = value
          (second as StatusBarTintController?)?.offset = value
          Unit
        }

        // Reads the two ids from ResultFunction codes 0 and 3 through Number.toLong, so any
        // numeric type is accepted.
        4 -> {
          val activity = second as ResultActivity
          val helper = ActivityResultHelper(activity)
          val imageSaver = ImageSaver(activity)
          val launcher = ActivityLauncher(StoragePermissionNames.writePermission())
          val database = first as AppDatabase
          val repository = BarcodeRepository(database)
          val historyDao = ScanHistoryDao(database)
          val saver = BarcodeSaver(activity)
          val renderer = BarcodeBitmapRenderer(helper)
          val barcodeId = (ResultFunction(activity, 0)() as Number).toLong()
          val scanId = (ResultFunction(activity, 3)() as Number).toLong()
          ResultViewModel(
              imageSaver, launcher, repository, historyDao, saver, renderer, barcodeId, scanId)
        }

        else -> {
          // The list is cast to List<Barcode> without checking its elements.
          val barcodes = argument as List<*>
          val viewModel = first as MainViewModel
          val scope = viewModel.viewModelScope
          val dispatcher = Dispatchers.Default
          val image = second as InputImage
          // Runs on Dispatchers.Default inside viewModelScope, so the work is cancelled when the
          // view model is cleared. invoke returns before it finishes.
          scope.launch(dispatcher) { BarcodeCropCollector(barcodes as List<Barcode>, image, viewModel) }
          Unit
        }
      }
}
