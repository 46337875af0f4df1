package app.rating

import android.app.Activity
import android.view.View
import app.views.ViewUtils2

internal class ActivityViewSupplierE(private val activity: Activity, private val viewId: Int) : () -> View {
    override fun invoke(): View {
        // Looks the view up again on every call instead of caching it.
        return ViewUtils2.requireViewById(this.activity, this.viewId)
    }
}
