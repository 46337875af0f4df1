package app.barcode.menu

import android.content.Context
import androidx.fragment.app.B_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.subscription.ui.AppBarController
import color.ColorMode
import com.zenrolio.barcodeplus.data.db.AppDatabase
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import com.google.mlkit.vision.common.InputImage
import dao.BarcodeDao_Impl
import dao.BarcodeStyleDao_Impl
import app.barcode.design.DesignBarcodeViewModel
import app.gallery.ImageSaver
import app.barcode.convert.ActivityResultHelper
import history.ScanHistoryDao
import launcher.ActivityLauncher
import app.barcode.design2.DesignLayer
import app.logging.Logging
import app.logging.ParamsBuilder
import main.MainViewModel
import main.ProcessScanResultsTask
import app.barcode.render.BarcodeBitmapRenderer
import repository.BarcodeRepository
import result.LogParamsLambda
import result.ResultViewModel
import saver.BarcodeSaver
import settings.StoreSettings
import app.paywall.StatusBarTintController
import barcode.style.BarcodeStyle
import style.LogoType
import barcode.style.ResourceLogo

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
   * Input 4 builds a ResultViewModel; note the database goes to first and the activity to second,
   * the reverse of the parameter order.
   */
  constructor(activity: ResultActivity, database: AppDatabase) : this(4, database, activity)

  /**
   * The casts to generic lists and function types cannot be checked at runtime, so a wrong caller
   * fails later, at first use.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(argument: Any?): Any? =
      when (input) {
        5 -> {
          val ids = second as List<Long?>
          // Each id binds to the next 1-based placeholder in list order, with nulls bound as NULL;
          // the statement is stepped once and closed even if binding or stepping throws.
          val statement = (argument as SQLiteConnection).prepare(first as String)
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

        6 -> {
          val connection = argument as SQLiteConnection
          val dao = first as BarcodeDao_Impl
          val barcodes = second as List<Nothing?>
          // Each item in the list is passed to the DAO's delete adapter on this connection.
          dao.deleteAdapter.handleMultiple(connection, barcodes)
          Unit
        }

        7 -> {
          val connection = argument as SQLiteConnection
          val dao = first as BarcodeStyleDao_Impl
          val style = second as BarcodeStyle
          // Returns the row id produced by the insert.
          dao.insertAdapter.insertAndReturnId(connection, style)
        }

        8 -> {
          (first as ba.e_2).i.removeCallbacks(second as ba.d_2)
          Unit
        }

        9 -> {
          val db = argument as SupportSQLiteDatabase
          val query = first as h3.l_2
          val statement = db.compileStatement(query.d)
          // Binding starts at 1, so slot 0 of the arrays is never read; an unknown type code
          // leaves that placeholder unbound.
          val length = query.i.size
          // Binding type codes: 1 long, 2 double, 3 text, 4 blob, 5 null.
          for (index in 1 until length) {
            when (query.i[index]) {
              1 -> statement.bindLong(index, query.k[index])
              2 -> statement.bindDouble(index, query.l[index])
              3 -> statement.bindString(index, query.m[index]!!)
              4 -> statement.bindBlob(index, query.n[index]!!)
              5 -> statement.bindNull(index)
            }
          }
          (second as (Any?) -> Any?).invoke(statement)
        }

        10 -> {
          val owner = (second as ja.b_2).e
          (first as ja.c_2).e(owner)
          Unit
        }

        11 -> {
          val enabledIndexes = argument as BooleanArray
          val stores = StoreSettings.storeProperties
          // Fails before any store is touched, so a size mismatch never leaves stores partly
          // updated.
          if (stores.size != enabledIndexes.size) {
            throw IllegalStateException("Store list sizes are not matching")
          }
          var index = 0
          // The i-th flag is written to the i-th store; the callback and the log event run only
          // after all stores are set, and still run when both are empty.
          for (enabled in enabledIndexes) {
            stores[index].set(enabled)
            index++
          }
          (first as () -> Unit).invoke()
          val context = second as Context
          Logging.logEvent("SettingsStoreApplyClick", LogParamsLambda(context, 10))
          Unit
        }

        12 -> {
          val database = first as AppDatabase
          val repository = BarcodeRepository(database)
          val historyDao = ScanHistoryDao(database)
          val applicationContext = (second as MainScreenActivity).applicationContext
          val helper = ActivityResultHelper(applicationContext)
          val renderer = BarcodeBitmapRenderer(helper)
          MainViewModel(repository, historyDao, renderer)
        }

        0 -> {
          val database = first as AppDatabase
          val repository = BarcodeRepository(database)
          val historyDao = ScanHistoryDao(database)
          val fragment = second as Fragment
          // requireContext, requireActivity and viewLifecycleOwner throw unless the fragment is
          // attached and its view exists.
          val context = fragment.requireContext()
          val imageSaver = ImageSaver(context)
          val activity = fragment.requireActivity()
          val viewLifecycleOwner = fragment.viewLifecycleOwner
          val launcher = ActivityLauncher(activity, viewLifecycleOwner)
          val applicationContext = fragment.requireContext().applicationContext
          val helper = ActivityResultHelper(applicationContext)
          val renderer = BarcodeBitmapRenderer(helper)
          BarcodeMenuViewModel(repository, historyDao, imageSaver, launcher, renderer)
        }

        1 -> {
          val params = argument as ParamsBuilder
          val ordinal = (first as DesignLayer).ordinal
          val colorMode = second as ColorMode
          val layerName =
              when (ordinal) {
                // Layer 0 is named "code" in FULL mode and "body" otherwise; for example, ordinal
                // 2 in FULL mode logs "center full".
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
          params.add(ParamsBuilder.param("from", "$layerName $modeName"))
          Unit
        }

        2 -> {
          val params = argument as ParamsBuilder
          val style = first as BarcodeStyle
          val type =
              if (style.logo != ResourceLogo(LogoType.NONE)) "with logo" else "without logo"
          params.add(ParamsBuilder.param("type", type))
          params.add(
              ParamsBuilder.param(
                  "user",
                  if ((second as DesignBarcodeViewModel).isPaidUser.value) "paid" else "free",
              ))
          params.add(
              ParamsBuilder.param(
                  "elements",
                  if (B_2.B(style)) "with paid elements" else "without paid elements",
              ))
          Unit
        }

        3 -> {
          val value = argument as Int
          (first as AppBarController).offset = value
          (second as StatusBarTintController?)?.offset = value
          Unit
        }

        4 -> {
          val activity = second as ResultActivity
          val helper = ActivityResultHelper(activity)
          val imageSaver = ImageSaver(activity)
          val launcher = ActivityLauncher(activity, activity)
          val database = first as AppDatabase
          val repository = BarcodeRepository(database)
          val historyDao = ScanHistoryDao(database)
          val saver = BarcodeSaver(activity)
          val renderer = BarcodeBitmapRenderer(helper)
          // Reading both lazies forces their evaluation here; each value must be a Number.
          val barcodeId = (activity.barcodeIdLazy.value as Number).toLong()
          val scanId = (activity.scanIdLazy.value as Number).toLong()
          ResultViewModel(
              imageSaver, launcher, repository, historyDao, saver, renderer, barcodeId, scanId)
        }

        else -> {
          // Any input not matched above, including negative values, ends up here.
          val barcodes = argument as List<*>
          val viewModel = first as MainViewModel
          val scope = viewModel.viewModelScope
          val dispatcher = aa.Q_2.a
          val image = second as InputImage
          // The work is tied to viewModelScope, so it is cancelled when the view model is cleared.
          G9.d_2.F(scope, dispatcher, null, ProcessScanResultsTask(barcodes, image, viewModel, null), 2)
          Unit
        }
      }
}
