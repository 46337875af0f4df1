/*
 * Opens a messaging app to write an SMS to the scanned number with the scanned message prefilled.
 */
package app.barcode.action2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.main.AdsState
import barcode.SmsBarcode

class SmsClickListener(val smsBarcode: SmsBarcode) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // The smsto: scheme selects messaging apps, and the sms_body extra supplies the draft
        // text.
        intent.data = Uri.parse("smsto:${smsBarcode.phoneNumber}")
        intent.putExtra("sms_body", smsBarcode.message)
        AdsState.current()
        intent.putExtra("allow_start_activity", true)
        IntentLauncher.startIntent(view, intent)
    }
}
