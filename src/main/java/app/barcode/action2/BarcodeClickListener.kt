/*
 * Runs a web search for a scanned value: a click builds an ACTION_VIEW intent from a search engine
 * prefix plus the encoded raw value.
 */
package app.barcode.action2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.main.AdsState
import app.scanner3.ScannerSettings
import barcode.Barcode
import search.SearchEngine

class BarcodeClickListener(val barcode: Barcode) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val rawValue = barcode.rawValue
        // An empty setting falls back to GOOGLE, and a name matching no SearchEngine constant
        // makes valueOf throw IllegalArgumentException.
        val searchEnum = SearchEngine.valueOf(ScannerSettings.instance.searchEngine.ifEmpty { "GOOGLE" })
        val uri = searchEnum.prefix + Uri.encode(rawValue)
        intent.data = Uri.parse(uri)
        AdsState.current()
        intent.putExtra("allow_start_activity", true)
        IntentLauncher.startIntent(view, intent)
    }
}
