/*
 * Looks up each id in the activity's decor view and returns the views in id order. requireViewById
 * throws if any id is missing.
 */
package app.rating

import android.app.Activity
import android.view.View

internal class ActivityViewListSupplier(private val activity: Activity, private val viewIds: IntArray) : () -> List<View> {
    override fun invoke(): List<View> {
        val decorView = activity.window.decorView
        var result = ArrayList<View>(viewIds.size)
        for (id in viewIds) {
            val view = decorView.requireViewById<View>(id)
            result.add(view)
        }
        return result
    }
}
