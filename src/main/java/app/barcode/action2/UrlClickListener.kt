/*
 * Opens a scanned URL in a viewer app after rewriting its scheme part, then starts the view intent
 * through IntentLauncher.
 */
package app.barcode.action2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.main.AdsState
import app.menu2.MenuLambda
import barcode.UrlBarcode
import url.classify.UrlClassifier

class UrlClickListener(val urlBarcode: UrlBarcode) : View.OnClickListener {
    override fun onClick(view: View) {
        val url = urlBarcode.url
        // Each match of the classifier's scheme pattern is replaced by whatever MenuLambda(7)
        // returns for that match.
        val cleanUrl = url.replace(UrlClassifier.schemePattern.toRegex(), MenuLambda(7) as (MatchResult) -> CharSequence)
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(cleanUrl)
        AdsState.current()
        intent.putExtra("allow_start_activity", true)
        IntentLauncher.startIntent(view, intent)
    }
}
