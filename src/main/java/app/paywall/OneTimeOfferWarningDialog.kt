package app.paywall

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenrolio.barcodeplus.R

/** Asked when the user closes a paywall with a one-time offer: leaving closes the paywall, staying keeps it. */
class OneTimeOfferWarningDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.paywall_one_time_offer_warning)
            .setPositiveButton(R.string.paywall_one_time_offer_leave) { _, _ -> requireActivity().finish() }
            .setNegativeButton(R.string.paywall_one_time_offer_stay) { dialog, _ -> dialog.dismiss() }
            .create()
}
