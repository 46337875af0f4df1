/*
 * Bundles several one-argument callbacks selected by kind, each reading its inputs from owner, obj
 * and obj2 through casts that fail if the wrong types are passed. Two kinds launch a rename job in
 * a fragment's view lifecycle scope with the new title, barcode and dialog; the others route
 * scanner results, fill analytics parameters, or delegate to a receiver passed as the argument.
 */
package app.barcode.menu

import app.coroutines.internal.CoroutineUtils
import app.dispatch2.BarcodeScannerHolder
import app.logging.ParamsBuilder
import android.content.ContentValues
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import barcode.Barcode
import batch.RenameBatchJob
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import dialogs.TitleInputDialog
import kotlinx.coroutines.launch

class ResultCallbacks(owner: Any?, obj: Any?, obj2: Any?, kind: Int) : Function1<Any?, Any?> {
    private val obj = obj
    private val obj2 = obj2
    private val owner = owner
    private val kind = kind

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val newTitle = p1 as String
                val fragment = owner as BarcodeListFragment
                val lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
                val barcode = obj as Barcode
                val dialog = obj2 as TitleInputDialog
                lifecycleScope.launch(block = RenameCodeSuspend(fragment, newTitle, barcode, dialog))
            }
            1 -> {
                val barcodes = p1 as List<*>
                // A non-empty list goes to the owner callback and an empty one to the obj
                // callback; the scanner holder is closed in both cases.
                if (!barcodes.isEmpty()) {
                    (owner as (List<*>) -> Unit).invoke(barcodes)
                } else {
                    (obj as () -> Unit).invoke()
                }
                (obj2 as BarcodeScannerHolder).close()
            }
            2 -> {
                val barcodes = p1 as List<com.google.mlkit.vision.barcode.common.Barcode>
                (owner as ImageProxy).close()
                val listener = (obj as BarcodeScannerHolder).resultListener
                if (listener != null) {
                    listener.invoke(barcodes, obj2 as Matrix)
                }
            }
            3 -> {
                val params = p1 as ParamsBuilder
                params.addString("type", CoroutineUtils.typeName(owner as String))
                // Error and context are added only when present, so null values leave those keys
                // out of the parameters.
                val error = obj as Int?
                if (error != null) {
                    params.addString("error", error.toString())
                }
                val str = obj2 as String?
                if (str != null) {
                    params.addString("context", str)
                }
            }
            4 -> {
                val newTitle = p1 as String
                val fragment = owner as BatchScanResultFragment
                val lifecycleScope2 = fragment.viewLifecycleOwner.lifecycleScope
                val dialog = obj2 as TitleInputDialog
                val barcode = obj as Barcode
                lifecycleScope2.launch(block = RenameBatchJob(fragment, newTitle, barcode, dialog))
            }
            else -> {
                // Only this branch returns the receiver's result; every other kind returns Unit.
                return (p1 as l3.c_2).H(owner as ContentValues, obj as String, obj2 as Array<out Any?>)
            }
        }

        return Unit
    }
}
