/*
 * Opens an email composer prefilled with the scanned recipient, subject and body, and starts it
 * through IntentLauncher.
 */
package app.barcode.action2

import android.content.Intent
import android.view.View
import app.main.AdsState
import barcode.EmailBarcode

class EmailClickListener(val emailBarcode: EmailBarcode) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        // EXTRA_EMAIL is read as a String array, so the single address is wrapped in a one-element
        // array.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailBarcode.email))
        intent.putExtra(Intent.EXTRA_SUBJECT, emailBarcode.subject)
        intent.putExtra(Intent.EXTRA_TEXT, emailBarcode.body)
        // Within this package, only this listener adds the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AdsState.current()
        intent.putExtra("allow_start_activity", true)
        IntentLauncher.startIntent(view, intent)
    }
}
