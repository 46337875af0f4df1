/*
 * Shows a scanned location in a map app by viewing the geo URI that GeoFormatter builds from the
 * barcode.
 */
package app.barcode.action2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.main.AdsState
import barcode.LocationBarcode
import formatting.GeoFormatter

class LocationClickListener(val locationBarcode: LocationBarcode) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // The URI string comes entirely from GeoFormatter, so its format decides which apps can
        // handle the intent.
        intent.data = Uri.parse(GeoFormatter.geoUri(locationBarcode))
        AdsState.current()
        intent.putExtra("allow_start_activity", true)
        IntentLauncher.startIntent(view, intent)
    }
}
