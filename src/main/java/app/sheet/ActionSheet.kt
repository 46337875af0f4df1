/*
 * Builds a bottom sheet dialog with two tappable rows whose title and subtitles are picked from
 * the item count and the isAll and isX flags. A tap on either row runs that row's optional action
 * and then dismisses the dialog. Everything is wired in init. The timer holds a two-second
 * DelayedAction that dismisses the dialog.
 */
package app.sheet

import android.content.Context
import android.view.View
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.view.custom.bottomsheet.PanelItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.DelayedAction
import java.util.concurrent.TimeUnit

class ActionSheet(context: Context, count: Int = 1, isAll: Boolean = false, isX: Boolean = false) {

  val dialog: BottomSheetDialog
  val timer: DelayedAction

  /**
   * Both actions are read only when a row is tapped, so they can be assigned after construction;
   * while null, a tap just dismisses.
   */
  var firstAction: (() -> Any)? = null
  var secondAction: (() -> Any)? = null

  init {
    dialog = BottomSheetDialog(context).apply {
      dismissWithAnimation = true
      setContentView(R.layout.bottom_sheet_action)

      val b = findViewById<View>(R.id.bottomSheet)
      b?.let {
        behavior.apply {
          disableShapeAnimations()
          // A peek height far above any real sheet height makes the sheet open showing its whole
          // content rather than a collapsed part.
          peekHeight = 10000
          addBottomSheetCallback(ShapeSheetCallback(it))
        }
        val itemNumber = this.context.resources.getQuantityString(R.plurals.are_you_want_actions, count)
        // For example, count 3 with isAll false and isX true gives export_selected; when count is
        // 1, isX is ignored and only isAll decides.
        val tx = if (count > 1) {
          if (isAll) R.string.export_all
          else {
            if (isX) R.string.export_selected
            else R.string.export_not_selected
          }
        } else {
          if (isAll) R.string.export_all
          else R.string.export_selected
        }
        val second = this.context.resources.getQuantityString(R.plurals.are_you_want_delete, count)
        // The non-null assertion throws if the layout has no PanelItem with this id.
        val fr = it.findViewById<PanelItem>(R.id.first)!!
        fr.apply {
          setTitle(itemNumber)
          setSubtitle(this.context.getString(tx))
          setOnClickListener {
            firstAction?.invoke()
            dismiss()
          }
        }
        val sc = it.findViewById<PanelItem>(R.id.second)!!
        sc.apply {
          setSubtitle(second)
          setOnClickListener {
            secondAction?.invoke()
            dismiss()
          }
        }
      }
    }
    timer = DelayedAction(2L, TimeUnit.SECONDS) { dialog.dismiss() }
  }
  fun show() = dialog.show()
}
