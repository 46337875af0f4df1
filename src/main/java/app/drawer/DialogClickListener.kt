/*
 * Handles dialog button clicks by the id given at construction, casting target to what that branch
 * expects: a view holding the server field, a callback with or without the clicked index, an A_2,
 * or a Fragment. A target of the wrong type throws ClassCastException.
 */
package app.drawer

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import analytics.AnalyticsEvent
import androidx.fragment.app.Fragment
import com.zenrolio.foundation.android.userinteraction.R
import debug.DebugSettings
import app.logging.Logging
import com.vungle.ads.internal.presenter.A_2

// The type of target depends on id
class DialogClickListener(
    val target: Any,
    val id: Int
) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (id) {
            0 -> {
                dialog!!.dismiss()
                val customSever =
                    (target as ViewGroup).findViewById<EditText>(R.id.custom_server_edit_text)!!.text.toString()
                DebugSettings.customServerUrl = customSever
            }
            1 -> {
                A_2.a(target as A_2, dialog, which)
            }
            2 -> {
                (target as () -> Unit).invoke()
            }
            3 -> {
                (target as (Int) -> Unit).invoke(which)
                dialog!!.dismiss()
            }
            4 -> {
                (target as () -> Unit).invoke()
            }
            else -> {
                // Any id outside 0 to 4 logs the leave event, dismisses the dialog, then finishes
                // the fragment's host activity.
                Logging.logEvent(AnalyticsEvent("CascadeOfferDismissDialogLeaveClick"))
                dialog!!.dismiss()
                (target as Fragment).requireActivity().finish()
            }
        }
    }
}
