/*
 * On a dialog button click, reads the AlertDialog list's checked positions and passes one Boolean
 * per checkedItems index to onResult. Only the array's length is used; unrecorded positions read
 * as false.
 */
package app.sheet

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.barcode.menu.ActionLambda

internal class CheckedItemsClickListener(
  val checkedItems: BooleanArray,
  val onResult: ActionLambda,
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    val sc = (dialog as AlertDialog).listView.checkedItemPositions

    checkedItems.indices
      .asSequence()
      .map { sc.get(it) }.toList()
      .toBooleanArray().let { onResult.invoke(it) }
  }
}
