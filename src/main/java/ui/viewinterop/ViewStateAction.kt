/*
 * Performs one action on a PurchasesHost's hostedView. Type 0 saves the view hierarchy state into
 * a fresh SparseArray and returns it, type 1 runs the release block and then
 * PurchasesHost.onReleased, type 2 runs the reset block, and any other type runs the update block.
 */
package ui.viewinterop

import android.os.Parcelable
import android.util.SparseArray
import kotlin.jvm.internal.Lambda

/**
 * Runs one view holder action (save state, release, reset or update); [type] selects the action.
 */
class ViewStateAction(@JvmField val host: PurchasesHost, @JvmField val type: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val result: Any?
        val f0: PurchasesHost = host
        when (type) {
            0 -> {
                val sparseArray: SparseArray<Parcelable> = SparseArray<Parcelable>()
                f0.hostedView.saveHierarchyState(sparseArray)
                result = sparseArray
            }
            1 -> {
                val view = f0.hostedView
                // The release block receives the view before onReleased runs for the host.
                f0.getReleaseBlock().invoke(view)
                PurchasesHost.onReleased(f0)
                result = Unit
            }
            2 -> {
                val view = f0.hostedView
                f0.getResetBlock().invoke(view)
                result = Unit
            }
            else -> {
                val view = f0.hostedView
                f0.getUpdateBlock().invoke(view)
                result = Unit
            }
        }
        return result
    }
}
