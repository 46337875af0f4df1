/*
 * Opens the dialer with a scanned phone number filled in, without placing the call.
 */
package app.barcode.action2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.main.AdsState
import barcode.PhoneBarcode

class PhoneClickListener(val phoneBarcode: PhoneBarcode) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent()
        intent.action = Intent.ACTION_DIAL
        // ACTION_DIAL with a tel: URI only prefills the dialer, so no call permission is needed.
        intent.data = Uri.parse("tel:${phoneBarcode.number}")
        AdsState.current()
        intent.putExtra("allow_start_activity", true)
        IntentLauncher.startIntent(view, intent)
    }
}
