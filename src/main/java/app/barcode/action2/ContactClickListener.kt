/*
 * Opens the system contact editor prefilled from a scanned contact barcode. On click it builds an
 * ACTION_INSERT intent carrying the barcode's phone, name, company, email and postal address, then
 * hands it to IntentLauncher.
 */
package app.barcode.action2

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import app.main.AdsState
import barcode.ContactBarcode
import contacts.ContactNameFormatter

class ContactClickListener(val contactBarcode: ContactBarcode) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent()
        intent.action = Intent.ACTION_INSERT
        // The raw-contact MIME type is what routes ACTION_INSERT to a contacts editor.
        intent.type = ContactsContract.RawContacts.CONTENT_TYPE
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, contactBarcode.phoneNumber)
        // The name comes from ContactNameFormatter, not from a single barcode field.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, ContactNameFormatter.fullName(contactBarcode))
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, contactBarcode.organization)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contactBarcode.email)
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, contactBarcode.address)
        AdsState.current()
        intent.putExtra("allow_start_activity", true)
        IntentLauncher.startIntent(view, intent)
    }
}
