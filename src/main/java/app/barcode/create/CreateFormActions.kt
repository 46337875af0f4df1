package app.barcode.create

import android.util.Patterns
import android.view.View
import barcode.Barcode
import barcode.BarcodeType
import barcode.ContactBarcode
import barcode.EmailBarcode
import barcode.EventBarcode
import barcode.LocationBarcode
import barcode.PhoneBarcode
import barcode.SmsBarcode
import barcode.UrlBarcode
import barcode.WifiBarcode
import barcode.WifiSecurity
import com.zenrolio.barcodeplus.R
import contacts.ContactNameFormatter
import dates.DateUtils
import androidx.appcompat.app.AlertDialog
import formatting.GeoFormatter
import url.classify.UrlClassifier
import utils.BarcodeUtils
import java.text.DateFormat

/**
 * What the confirm button of each create form does (moved here from ButtonActionListener, whose
 * kinds 7 to 15 call these): the fields are checked, a failing field shows its error and
 * nothing is made; otherwise the code is built and handed to the form's saveBarcode. Editing an
 * existing code keeps its description, fields and timestamp and replaces only its typed data
 * (plain text, barcode and ISBN also replace the description and fields).
 */
object CreateFormActions {

    /**
     * Saves only when both the ssid and passphrase flags hold. Otherwise it marks the failing
     * fields and returns without saving.
     */
    fun saveWifiCode(fragment: CreateWifiFragment) {
        if (fragment.isSsidValid() && fragment.isPassphraseValid()) {
            val ssid = fragment.binding.networkNameInputField.text
            val passwordField = fragment.binding.passwordInputField
            // When the password field is hidden its text is ignored, and the barcode gets an empty
            // password even if the field still holds text.
            val password = if (passwordField.visibility == View.VISIBLE) passwordField.text else ""
            // Toggle 1 is WEP and 2 is FREE. Any other value, 0 included, is WPA_WPA2.
            val encryptionType = when (fragment.selectedToggle) {
                1 -> WifiSecurity.WEP
                2 -> WifiSecurity.FREE
                else -> WifiSecurity.WPA_WPA2
            }
            val wifiBarcode = WifiBarcode(
                password = password,
                ssid = ssid,
                encryptionType = encryptionType.value,
            )
            // A new code gets a WIFI string and a field summary built here. Editing an existing
            // code replaces only its wifi data and keeps its description, fields and timestamp.
            val barcode = if (fragment.barcode == null) {
                // Maps the stored encryption value back to an enum constant name. "WPA" is used
                // only when no constant has that value.
                val encryption = WifiSecurity.values().findLast { it.value == wifiBarcode.encryptionType }?.name ?: "WPA"
                // Ssid and password go into the WIFI: string verbatim.
                val code = "WIFI:T:$encryption;S:${wifiBarcode.ssid};P:${wifiBarcode.password};;"
                Barcode(
                    valueType = BarcodeType.WIFI,
                    barcodeFormat = 256,
                    rawValue = code,
                    displayValue = BarcodeUtils.emptyIfBlank("Ssid: ${wifiBarcode.ssid} \n") + BarcodeUtils.emptyIfBlank("Password: ${wifiBarcode.password} \n"),
                    time = System.currentTimeMillis(),
                    wifiBarcode = wifiBarcode
                )
            } else {
                // Reached only when fragment.barcode was non-null in the check above.
                fragment.barcode!!.copy(wifiBarcode = wifiBarcode)
            }
            fragment.saveBarcode(barcode)
        } else {
            if (!fragment.isPassphraseValid()) {
                // With a non-empty ssid and a password under 8 characters, a dialog explains the
                // length rule. In every other case the error reports the password as empty.
                if (fragment.binding.networkNameInputField.text.isNotEmpty() && fragment.binding.passwordInputField.text.length < 8) {
                    AlertDialog.Builder(fragment.requireActivity()).setMessage(R.string.warning_password_length).setPositiveButton(android.R.string.ok, null).show()
                    fragment.binding.passwordInputField.setError(R.string.error_warning_password)
                } else {
                    fragment.binding.passwordInputField.setError(R.string.error_empty_password)
                }
                fragment.binding.passwordInputField.setErrorVisible(true)
            }
            // Assigned both ways so that a now-valid ssid clears an error shown earlier.
            fragment.binding.networkNameInputField.setErrorVisible(!fragment.isSsidValid())
        }
    }

    /** A web link; its type comes from classifying the URL. */
    fun saveUrlCode(fragment: CreateSingleFieldFragment2) {
        val rawUrl = fragment.binding.inputField.text
        // The scheme is added before the host is extracted, so input without a scheme
        // still yields a host. isValidUrl, however, checks the raw text.
        val fullUrl = BarcodeUtils.ensureScheme(rawUrl)
        val host = BarcodeUtils.getHostOrEmpty(fullUrl)
        if (rawUrl.isNotEmpty()) {
            // Both conditions are required, so text that passes isValidUrl but yields no
            // host is rejected.
            if (fragment.isValidUrl(rawUrl) && host.isNotEmpty()) {
                val barcodeUrl = UrlBarcode(
                    title = host,
                    url = fullUrl,
                )
                val barcode = if (fragment.barcode == null) {
                    val url = barcodeUrl.url
                    // The barcode type comes from classifying the URL rather than being
                    // fixed.
                    Barcode(
                        valueType = UrlClassifier.classify(url),
                        barcodeFormat = 256,
                        rawValue = url,
                        displayValue = barcodeUrl.url,
                        time = System.currentTimeMillis(),
                        urlBarcode = barcodeUrl,
                    )
                } else {
                    fragment.barcode!!.copy(urlBarcode = barcodeUrl)
                }
                fragment.saveBarcode(barcode)
            } else {
                val field = fragment.binding.inputField
                field.setError(fragment.errorResId)
                field.showError()
            }
        } else {
            val field = fragment.binding.inputField
            field.setError(R.string.error_empty_barcode)
            field.showError()
        }
    }

    /** A geo: location. */
    fun saveLocationCode(fragment: CreateLocationFragment) {
        if (fragment.isLatitudeValid && fragment.isLongitudeValid) {
            val latitude = fragment.binding.firstInputField.text.toDouble()
            val longitude = fragment.binding.secondInputField.text.toDouble()
            val locationBarcode = LocationBarcode(
                latitude = latitude,
                longitude = longitude,
            )
            val barcode = if (fragment.barcode == null) {
                Barcode(
                    valueType = BarcodeType.GEO,
                    barcodeFormat = 256,
                    rawValue = "geo:${locationBarcode.latitude},${locationBarcode.longitude}",
                    displayValue = GeoFormatter.describe(locationBarcode),
                    time = System.currentTimeMillis(),
                    locationBarcode = locationBarcode,
                )
            } else {
                fragment.barcode!!.copy(locationBarcode = locationBarcode)
            }
            fragment.saveBarcode(barcode)
        } else {
            // Each flag is assigned both ways, so a corrected coordinate loses its error.
            fragment.binding.firstInputField.setErrorVisible(!fragment.isLatitudeValid)
            fragment.binding.secondInputField.setErrorVisible(!fragment.isLongitudeValid)
        }
    }

    /** A tel: phone number. */
    fun savePhoneCode(fragment: CreateEnterSingleFieldFragment) {
        val text = fragment.binding.inputField.text
        if (text.isNotEmpty()) {
            if (Patterns.PHONE.matcher(text).matches()) {
                val phoneBarcode = PhoneBarcode(text, 0)
                val barcode = if (fragment.barcode == null) {
                    Barcode(
                        valueType = BarcodeType.PHONE,
                        barcodeFormat = 256,
                        rawValue = "tel:${phoneBarcode.number}",
                        displayValue = "Phone : ${phoneBarcode.number}",
                        time = System.currentTimeMillis(),
                        phoneBarcode = phoneBarcode,
                    )
                } else {
                    fragment.barcode!!.copy(phoneBarcode = phoneBarcode)
                }
                fragment.saveBarcode(barcode)
            } else {
                val field = fragment.binding.inputField
                field.setHint(R.string.label_single_phone_number_invalid)
                field.showError()
            }
        } else {
            val field = fragment.binding.inputField
            field.setError(R.string.error_empty_barcode)
            field.showError()
        }
    }

    /** An SMSTO: message; the number field is the one set up for phone input. */
    fun saveSmsCode(fragment: CreateEnterSmsFragment) {
        val text = fragment.binding.messageInputField.text
        if (text.isNotEmpty()) {
            if (Patterns.PHONE.matcher(text).matches()) {
                val smsBarcode = SmsBarcode(
                    phoneNumber = text,
                    message = fragment.binding.numberInputField.text,
                )
                val barcode = if (fragment.barcode == null) {
                    // Only spaces are encoded, and only in the SMSTO description. The
                    // fields and the stored SmsBarcode keep the message as typed.
                    val message = smsBarcode.message.replace(" ", "%20")
                    Barcode(
                        valueType = BarcodeType.SMS,
                        barcodeFormat = 256,
                        rawValue = "SMSTO:${smsBarcode.phoneNumber}:$message",
                        displayValue = "Phone: ${smsBarcode.phoneNumber} \nMessage: ${smsBarcode.message}",
                        time = System.currentTimeMillis(),
                        smsBarcode = smsBarcode,
                    )
                } else {
                    fragment.barcode!!.copy(smsBarcode = smsBarcode)
                }
                fragment.saveBarcode(barcode)
            } else {
                val field = fragment.binding.messageInputField
                field.setError(R.string.error_invalid_barcode_phone)
                field.showError()
            }
        } else {
            val field = fragment.binding.messageInputField
            field.setError(R.string.error_empty_barcode)
            field.showError()
        }
    }

    /** Plain text. */
    fun saveNoteCode(fragment: CreateEnterNoteFragment) {
        val text = fragment.binding.inputField.text
        if (text.isNotEmpty()) {
            val barcode = if (fragment.barcode == null) {
                Barcode(
                    valueType = BarcodeType.TEXT,
                    barcodeFormat = 256,
                    rawValue = text,
                    displayValue = text,
                    time = System.currentTimeMillis(),
                )
            } else {
                // For plain text, as for the barcode and ISBN forms, editing also replaces the
                // description and fields. The structured types swap only their typed data.
                fragment.barcode!!.copy(rawValue = text, displayValue = text)
            }
            fragment.saveBarcode(barcode)
        } else {
            val field = fragment.binding.inputField
            field.setError(R.string.error_empty_barcode)
            field.showError()
        }
    }

    /** A vCard contact. */
    fun saveContactCode(fragment: CreateContactFragment) {
        // The name is required. Phone, email and website are optional and are
        // pattern-checked only when non-empty. Organization and address are never
        // validated.
        val valid = fragment.binding.nameInputField.text.isNotEmpty() &&
            (fragment.binding.phoneInputField.text.isEmpty() || Patterns.PHONE.matcher(fragment.binding.phoneInputField.text).matches()) &&
            (fragment.binding.emailInputField.text.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(fragment.binding.emailInputField.text).matches()) &&
            (fragment.binding.websiteInputField.text.isEmpty() || Patterns.WEB_URL.matcher(fragment.binding.websiteInputField.text).matches())
        if (valid) {
            val firstName = fragment.binding.nameInputField.text
            val phone = fragment.binding.phoneInputField.text
            val email = fragment.binding.emailInputField.text
            val organization = fragment.binding.organizationInputField.text
            val address = fragment.binding.addressInputField.text
            val website = fragment.binding.websiteInputField.text
            val empty = ContactBarcode.EMPTY
            val contact = ContactBarcode(
                firstName = firstName,
                middleName = empty.middleName,
                lastName = empty.lastName,
                phoneNumber = phone,
                organization = organization,
                address = address,
                email = email,
                website = website,
            )
            val barcode = if (fragment.barcode == null) {
                val description = "BEGIN:VCARD\nVERSION:3.0\n" +
                    "N:${contact.firstName};${contact.lastName}\n" +
                    "ADR;TYPE=dom, home, parcel:;;${contact.address};;;\n" +
                    "TEL;TYPE=voice:${contact.phoneNumber}\n" +
                    "ORG:${contact.organization}\n" +
                    "EMAIL;TYPE=INTERNET:${contact.email}\n" +
                    "URL:${contact.website}\n" +
                    "END:VCARD"
                Barcode(
                    valueType = BarcodeType.CONTACT_INFO,
                    barcodeFormat = 256,
                    rawValue = description,
                    displayValue = BarcodeUtils.emptyIfBlank("Name: ${ContactNameFormatter.fullName(contact)} \n") +
                        BarcodeUtils.emptyIfBlank("Phone: ${contact.phoneNumber} \n") +
                        BarcodeUtils.emptyIfBlank("Email: ${contact.email} \n") +
                        BarcodeUtils.emptyIfBlank("Organization: ${contact.organization} \n") +
                        BarcodeUtils.emptyIfBlank("Address: ${contact.address} \n") +
                        BarcodeUtils.emptyIfBlank("Website: ${contact.website}"),
                    time = System.currentTimeMillis(),
                    contactBarcode = contact
                )
            } else {
                // Editing keeps the existing vCard description and field summary; only the
                // contact data is replaced.
                fragment.barcode!!.copy(contactBarcode = contact)
            }
            fragment.saveBarcode(barcode)
        } else {
            // Repeats each check from the validation above, so one pass flags every bad
            // field and clears every good one. The two sets of rules must stay in step.
            fragment.binding.nameInputField.setErrorVisible(fragment.binding.nameInputField.text.isEmpty())
            fragment.binding.phoneInputField.setErrorVisible(fragment.binding.phoneInputField.text.isNotEmpty() &&
                !Patterns.PHONE.matcher(fragment.binding.phoneInputField.text).matches())
            fragment.binding.emailInputField.setErrorVisible(fragment.binding.emailInputField.text.isNotEmpty() &&
                !Patterns.EMAIL_ADDRESS.matcher(fragment.binding.emailInputField.text).matches())
            fragment.binding.websiteInputField.setErrorVisible(fragment.binding.websiteInputField.text.isNotEmpty() &&
                !Patterns.WEB_URL.matcher(fragment.binding.websiteInputField.text).matches())
        }
    }

    /** A mailto: e-mail. */
    fun saveEmailCode(fragment: CreateEmailFragment) {
        if (fragment.binding.emailInputField.text.isNotEmpty()) {
            val valid1 = with(fragment) { binding.emailInputField.validateEmail() }
            val valid2 = with(fragment) { binding.ccInputField.validateEmail() }
            // `and` does not short-circuit, so the cc field is still validated when the to
            // field fails. An invalid result saves nothing and shows no error from this
            // method.
            if (valid1 and valid2) {
                val email = EmailBarcode(
                    email = fragment.binding.emailInputField.text,
                    cc = fragment.binding.ccInputField.text,
                    subject = fragment.binding.subjectInputField.text,
                    body = fragment.binding.bodyInputField.text,
                )
                val barcode = if (fragment.barcode == null) {
                    // Only spaces are percent-encoded. Other reserved characters in the
                    // address, subject or body are left as typed.
                    val description = "mailto:${email.email}?cc=${email.cc}&subject=${email.subject}&body=${email.body}".replace(" ", "%20")
                    Barcode(
                        valueType = BarcodeType.EMAIL,
                        barcodeFormat = 256,
                        rawValue = description,
                        displayValue = BarcodeUtils.emptyIfBlank("Email: ${email.email} \n") +
                            BarcodeUtils.emptyIfBlank("CC: ${email.cc} \n") +
                            BarcodeUtils.emptyIfBlank("Title: ${email.subject} \n") +
                            BarcodeUtils.emptyIfBlank("Message: ${email.body}"),
                        time = System.currentTimeMillis(),
                        emailBarcode = email,
                    )
                } else {
                    fragment.barcode!!.copy(emailBarcode = email)
                }
                fragment.saveBarcode(barcode)
            }
        } else {
            val field = fragment.binding.emailInputField
            field.setError(R.string.error_empty_barcode)
            field.showError()
        }
    }

    /** A VEVENT calendar event. */
    fun saveEventCode(fragment: CreateEventFragment) {
        if (fragment.binding.title.text.isNotEmpty()) {
            val summary = fragment.binding.title.text
            val location = fragment.binding.locationField.text
            // Start and end are read from the fragment's calendars as epoch milliseconds.
            // No ordering between them is enforced here.
            val startTime = fragment.startDateSelection.calendar.timeInMillis
            val endTime = fragment.endDateSelection.calendar.timeInMillis
            val empty = EventBarcode.EMPTY
            val event = EventBarcode(
                description = empty.description,
                startTime = startTime,
                endTime = endTime,
                location = location,
                organization = empty.organization,
                status = empty.status,
                summary = summary,
            )
            val barcode = if (fragment.barcode == null) {
                // The VEVENT text uses DateUtils.formatEventDate, while the readable
                // fields below use the default locale's date-time format, so the two
                // renderings can differ.
                val start = DateUtils.formatEventDate(event.startTime)
                val end = DateUtils.formatEventDate(event.endTime)
                val description = "BEGIN:VEVENT\n" +
                    "SUMMARY:${event.summary}\n" +
                    "LOCATION:${event.location}\n" +
                    "DTSTART:$start\n" +
                    "DTEND:$end\n" +
                    "END:VEVENT"
                Barcode(
                    valueType = BarcodeType.CALENDAR_EVENT,
                    barcodeFormat = 256,
                    rawValue = description,
                    displayValue = BarcodeUtils.emptyIfBlank("Event: ${event.summary} \n") +
                        BarcodeUtils.emptyIfBlank("Start: ${DateFormat.getDateTimeInstance().format(event.startTime)} \n") +
                        BarcodeUtils.emptyIfBlank("End: ${DateFormat.getDateTimeInstance().format(event.endTime)} \n") +
                        BarcodeUtils.emptyIfBlank("Description: ${event.description} \n") +
                        BarcodeUtils.emptyIfBlank("Location: ${event.location} \n") +
                        BarcodeUtils.emptyIfBlank("Organization: ${event.organization}"),
                    time = System.currentTimeMillis(),
                    eventBarcode = event,
                )
            } else {
                fragment.barcode!!.copy(eventBarcode = event)
            }
            fragment.saveBarcode(barcode)
        } else {
            fragment.binding.title.showError()
        }
    }
}
