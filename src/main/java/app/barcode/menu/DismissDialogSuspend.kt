package app.barcode.menu

import app.ui.DialogFactory

/** Shows the dialog built by [DialogFactory.createErrorDialog] over the fragment's activity. */
class DismissDialogSuspend(private val fragment: BarcodeListFragment) :
    suspend (Unit) -> Unit {
    override suspend fun invoke(p1: Unit) {
        // requireActivity throws IllegalStateException if the fragment is detached by the time
        // this runs.
        val fragmentActivity = fragment.requireActivity()
        DialogFactory.createErrorDialog(fragmentActivity).show()
    }
}
