/*
 * Routes clicks from many different buttons through one listener class. Each instance holds a
 * target object and an integer kind, and onClick casts the target to the type that kind expects
 * and runs the matching action. Most kinds forward to a callback, close a screen or toggle a view.
 * Kinds 5 to 16 instead read the input fields of a code-creation fragment, validate them, build a
 * Barcode or copy the fragment's existing one, and hand the result to the fragment's saveBarcode
 * or confirm. On invalid input nothing is saved and the failing fields get error state, and
 * because target and kind are fixed at construction they must agree, or the cast fails at click
 * time.
 */
package app.barcode.listeners

import app.ads2.DebugStatusView
import android.content.Context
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
import app.title.ui.ButtonAdapter
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import com.zenrolio.barcodeplus.ui.screen.scanner.BatchScanToggleView
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment
import com.zenrolio.barcodeplus.ui.screen.settings.debug.DebugDialogPreferenceFragment
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView
import com.zenrolio.foundation.advertising.admob.nativead.internal.RemoveAdsViewWrapper
import com.zenrolio.foundation.android.userinteraction.themes.ThemesActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.vungle.ads.internal.ui.view.x_2
import contacts.ContactNameFormatter
import app.coroutines.internal.CoroutineUtils
import app.barcode.create.CreateContactFragment
import app.barcode.create.CreateEmailFragment
import app.barcode.create.CreateEnterNoteFragment
import app.barcode.create.CreateEnterSingleFieldFragment
import app.barcode.create.CreateEnterSmsFragment
import app.barcode.create.CreateEventFragment
import app.barcode.create.CreateLocationFragment
import app.barcode.create.CreateNumericFieldFragment
import app.barcode.create.CreateSingleFieldFragment
import app.barcode.create.CreateSingleFieldFragment2
import app.barcode.create.CreateWifiFragment
import dates.DateUtils
import dialogs.MessageDialog
import formatting.GeoFormatter
import java.text.DateFormat
import ui.result.ResultFunction
import ui.result.ResultItemAction
import app.social.SocialLinkFragment
import app.subscription.ui.AppBarController
import app.subscription.ui.ForwardingCallback
import app.subscription.ui.PricesView
import url.classify.UrlClassifier
import utils.BarcodeUtils

/**
 * kind picks the branch in onClick and target is the object that branch acts on, so each
 * construction site must pass a target of the type its kind casts to, for example kind 4 with a
 * CreateCodeActivity.
 */
class ButtonActionListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {

    /**
     * Validates the Wi-Fi form through the fragment's isSsidValid and isPassphraseValid, then
     * saves either a new WIFI barcode or the fragment's existing barcode with its wifiBarcode
     * replaced; on failure it only updates the error state of the two input fields.
     */
    private fun saveWifiCode(view: View) {
        val fragment = target as CreateWifiFragment
        if (fragment.isSsidValid() && fragment.isPassphraseValid()) {
            val ssid = fragment.binding.networkNameInputField.text
            val passwordField = fragment.binding.passwordInputField
            // A hidden password field contributes nothing, so the saved password is empty whenever
            // the field is not visible, whatever text it holds.
            val password = if (passwordField.visibility == View.VISIBLE) passwordField.text else ""
            // selectedToggle 1 maps to WEP, 2 to FREE, and every other value, including 0, maps to
            // WPA_WPA2.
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
            val barcode = if (fragment.barcode == null) {
                // The security name written into the string is the name of the last WifiSecurity
                // entry whose value equals the stored encryptionType, with "WPA" used when no
                // entry matches; the result has the shape WIFI:T:<name>;S:<ssid>;P:<password>;;.
                val encryption = WifiSecurity.values().findLast { it.value == wifiBarcode.encryptionType }?.name ?: "WPA"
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
                // Editing keeps the stored rawValue, displayValue and time and replaces only the
                // wifiBarcode part.
                fragment.barcode!!.copy(wifiBarcode = wifiBarcode)
            }
            // Persisting is left to the fragment's saveBarcode; this listener only builds the
            // value.
            fragment.saveBarcode(barcode)
        } else {
            // Only the password field gets a message here, and which message it gets depends on
            // whether the network name is filled in.
            if (!fragment.isPassphraseValid()) {
                // A filled-in SSID with a password under 8 characters counts as a length problem,
                // so a dialog explains it and the field shows the warning text; SSID "Home" with
                // password "abc" takes this path, while an empty SSID always gets the
                // empty-password message.
                if (fragment.binding.networkNameInputField.text.isNotEmpty() && fragment.binding.passwordInputField.text.length < 8) {
                    MessageDialog(fragment.requireActivity(), messageResId = R.string.warning_password_length, positiveTextRes = android.R.string.ok).show()
                    fragment.binding.passwordInputField.setError(R.string.error_warning_password)
                } else {
                    fragment.binding.passwordInputField.setError(R.string.error_empty_password)
                }
                fragment.binding.passwordInputField.setErrorVisible(true)
            }
            // Runs on every failed attempt, so the SSID error is also hidden again once the name
            // passes isSsidValid.
            fragment.binding.networkNameInputField.setErrorVisible(!fragment.isSsidValid())
        }
    }

    /**
     * Dispatches on kind, and each branch casts target to the type it needs, so a
     * ClassCastException here means the listener was built with a mismatched target and kind.
     */
    override fun onClick(v: View) {
        // The else branch catches every kind outside 0 to 28, including negative ones, and expects
        // a ResultFieldView target.
        when (kind) {
            0 -> RemoveAdsViewWrapper.handleRemoveAdsClick(target as Context, v)
            1 -> (target as ButtonAdapter).clickListener.invoke()
            // The safe-call means a click does nothing while onBackClick is unset; kind 3 treats
            // onAction the same way.
            2 -> (target as AppBarController).onBackClick?.invoke()
            3 -> (target as PricesView).onAction?.invoke()
            // Going through the dispatcher lets registered back callbacks handle the press before
            // the activity's default back behaviour.
            4 -> (target as CreateCodeActivity).onBackPressedDispatcher.onBackPressed()
            // Product code entry: the text must be exactly 13 ASCII digits whose weighted sum
            // passes the check below before anything is saved; otherwise the field shows an
            // invalid-code or empty-code error.
            5 -> {
                val fragment: CreateSingleFieldFragment = target as CreateSingleFieldFragment
                val value = fragment.binding.inputField.text
                if (value.isNotEmpty()) {
                    val length = value.length
                    // EAN-13 checksum: digits at odd positions from the right count three times
                    var valid = length == 13
                    var checksum = 0
                    // The first pass walks indices length-2, length-4 and so on, which for 13
                    // characters are the odd indices 11, 9, 7, 5, 3 and 1, and stops at the first
                    // non-digit; these are the digits later tripled.
                    if (valid) {
                        var i = length - 2
                        while (i >= 0) {
                            val digit = value[i] - '0'
                            // value[i] - '0' is the distance from the character '0', so any
                            // character outside '0'..'9' lands outside 0..9 and marks the code
                            // invalid.
                            if (digit < 0 || digit > 9) {
                                valid = false
                                break
                            }
                            checksum += digit
                            i -= 2
                        }
                    }
                    if (valid) {
                        // Tripling the first sum and then adding indices 12, 10, …, 0, which
                        // include the check digit, gives a total that must end in 0; for
                        // 4006381333931 the odd indices sum to 23, tripled to 69, plus 21 from the
                        // even indices makes 90, so it passes.
                        checksum *= 3
                        var i = length - 1
                        while (i >= 0) {
                            val digit = value[i] - '0'
                            if (digit < 0 || digit > 9) {
                                valid = false
                                break
                            }
                            checksum += digit
                            i -= 2
                        }
                    }
                    // An invalid or wrong-length code falls through to the error below, and the
                    // early return keeps a successful save from also showing that error.
                    if (valid && checksum % 10 == 0) {
                        val barcode = if (fragment.barcode == null) {
                            Barcode(
                                valueType = BarcodeType.PRODUCT,
                                barcodeFormat = 32,
                                rawValue = value,
                                displayValue = value,
                                time = System.currentTimeMillis(),
                            )
                        } else {
                            // An existing barcode keeps its type, format and time and only gets
                            // the new text.
                            fragment.barcode!!.copy(rawValue = value, displayValue = value)
                        }
                        fragment.saveBarcode(barcode)
                        return
                    }
                    val field = fragment.binding.inputField
                    field.setError(R.string.error_invalid_barcode)
                    field.showError()
                } else {
                    val field = fragment.binding.inputField
                    field.setError(R.string.error_empty_barcode)
                    field.showError()
                }
            }
            // ISBN entry: unlike kind 5, every non-digit character such as a hyphen or space is
            // dropped first, so "978-0-306-40615-7" is checked as 9780306406157.
            6 -> {
                val fragment: CreateNumericFieldFragment = target as CreateNumericFieldFragment
                val contents = fragment.binding.inputField.text
                val digits = StringBuilder()
                for (character in contents) {
                    if (Character.isDigit(character)) {
                        digits.append(character)
                    }
                }
                val value = digits.toString()
                // Text that contains no digits at all, even when not blank, is reported as empty.
                if (value.isNotEmpty()) {
                    // Any length other than 13 skips the check and reaches the invalid-code error.
                    if (value.length == 13) {
                        var checksum = 0
                        // Indices 0 to 11 get weights 1, 3, 1, 3 and so on; for 9780306406157 that
                        // is 27 from the even indices plus 3 × 22 from the odd ones, which gives
                        // 93.
                        for (i in 0..value.length - 2) {
                            checksum += value[i].digitToInt() * (if (i % 2 == 0) 1 else 3)
                        }
                        // The expected check digit is (10 - sum mod 10) mod 10, where the outer
                        // mod turns 10 into 0; 93 gives (10 - 3) % 10 = 7, which matches the last
                        // digit 7.
                        if ((10 - checksum % 10) % 10 == value[12].digitToInt()) {
                            val barcode = if (fragment.barcode == null) {
                                Barcode(
                                    valueType = BarcodeType.ISBN,
                                    barcodeFormat = 32,
                                    rawValue = value,
                                    displayValue = value,
                                    time = System.currentTimeMillis(),
                                )
                            } else {
                                // The saved values are the digits-only string, not the text as
                                // typed.
                                fragment.barcode!!.copy(rawValue = value, displayValue = value)
                            }
                            fragment.saveBarcode(barcode)
                            return
                        }
                    }
                    val field = fragment.binding.inputField
                    field.setError(R.string.error_invalid_barcode)
                    field.showError()
                } else {
                    val field = fragment.binding.inputField
                    field.setError(R.string.error_empty_barcode)
                    field.showError()
                }
            }
            // Contact entry: the name is required, while phone, email and website are optional but
            // must match the corresponding android.util.Patterns expression when filled in.
            7 -> {
                val fragment: CreateContactFragment = target as CreateContactFragment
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
                    // Middle and last names are not collected by this form, so they come from
                    // ContactBarcode.EMPTY.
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
                        // The vCard 3.0 text is assembled by hand: N holds first and last name,
                        // ADR puts the address in its third component, and empty fields still
                        // produce their property lines with no value.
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
                        // Editing replaces only contactBarcode, so the earlier vCard rawValue
                        // stays as it was.
                        fragment.barcode!!.copy(contactBarcode = contact)
                    }
                    fragment.saveBarcode(barcode)
                } else {
                    // Each field's error visibility uses the same test as valid, so fields that
                    // now pass hide their errors while failing ones show them.
                    fragment.binding.nameInputField.setErrorVisible(fragment.binding.nameInputField.text.isEmpty())
                    fragment.binding.phoneInputField.setErrorVisible(fragment.binding.phoneInputField.text.isNotEmpty() &&
                        !Patterns.PHONE.matcher(fragment.binding.phoneInputField.text).matches())
                    fragment.binding.emailInputField.setErrorVisible(fragment.binding.emailInputField.text.isNotEmpty() &&
                        !Patterns.EMAIL_ADDRESS.matcher(fragment.binding.emailInputField.text).matches())
                    fragment.binding.websiteInputField.setErrorVisible(fragment.binding.websiteInputField.text.isNotEmpty() &&
                        !Patterns.WEB_URL.matcher(fragment.binding.websiteInputField.text).matches())
                }
            }
            // Email entry: the address field must be non-empty, and then both the address and CC
            // fields must pass validateEmail, which is called with the fragment as implicit
            // receiver.
            8 -> {
                val fragment: CreateEmailFragment = target as CreateEmailFragment
                if (fragment.binding.emailInputField.text.isNotEmpty()) {
                    val valid1 = with(fragment) { binding.emailInputField.validateEmail() }
                    val valid2 = with(fragment) { binding.ccInputField.validateEmail() }
                    // Both results are computed before this test, so validateEmail runs on the CC
                    // field even when the address fails; when either is false this branch saves
                    // nothing and sets no error itself.
                    if (valid1 and valid2) {
                        val email = EmailBarcode(
                            email = fragment.binding.emailInputField.text,
                            cc = fragment.binding.ccInputField.text,
                            subject = fragment.binding.subjectInputField.text,
                            body = fragment.binding.bodyInputField.text,
                        )
                        val barcode = if (fragment.barcode == null) {
                            // Only spaces are percent-encoded in the mailto text, so a subject "Hi
                            // there" becomes subject=Hi%20there while other characters pass
                            // through unchanged.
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
            // Event entry: the title is required, and start and end are read from the fragment's
            // date selections as epoch milliseconds.
            9 -> {
                val fragment: CreateEventFragment = target as CreateEventFragment
                if (fragment.binding.title.text.isNotEmpty()) {
                    val summary = fragment.binding.title.text
                    val location = fragment.binding.locationField.text
                    val startTime = fragment.startDateSelection.calendar.timeInMillis
                    val endTime = fragment.endDateSelection.calendar.timeInMillis
                    // Description, organization and status are not on this form, so they are taken
                    // from EventBarcode.EMPTY.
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
                        // DateUtils.formatEventDate produces the DTSTART and DTEND text, while
                        // displayValue formats the same times with the device's default date-time
                        // format.
                        val start = DateUtils.formatEventDate(event.startTime)
                        val end = DateUtils.formatEventDate(event.endTime)
                        // A bare VEVENT block is written, with no enclosing VCALENDAR.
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
                    // Only the title field is flagged, because this branch does not check the
                    // dates.
                    fragment.binding.title.showError()
                }
            }
            // URL entry: BarcodeUtils.ensureScheme adds a scheme when one is missing, and the host
            // is extracted before the empty check, so both are computed even for empty input.
            10 -> {
                val fragment: CreateSingleFieldFragment2 = target as CreateSingleFieldFragment2
                val rawUrl = fragment.binding.inputField.text
                val fullUrl = BarcodeUtils.ensureScheme(rawUrl)
                val host = BarcodeUtils.getHostOrEmpty(fullUrl)
                if (rawUrl.isNotEmpty()) {
                    // The typed text must pass the fragment's isValidUrl and the completed URL
                    // must yield a host; that host becomes the UrlBarcode title.
                    if (fragment.isValidUrl(rawUrl) && host.isNotEmpty()) {
                        val barcodeUrl = UrlBarcode(
                            title = host,
                            url = fullUrl,
                        )
                        val barcode = if (fragment.barcode == null) {
                            val url = barcodeUrl.url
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
                        // The error text comes from the fragment's errorResId, so each fragment
                        // used with this kind supplies its own message.
                        field.setError(fragment.errorResId)
                        field.showError()
                    }
                } else {
                    val field = fragment.binding.inputField
                    field.setError(R.string.error_empty_barcode)
                    field.showError()
                }
            }
            11 -> {
                val fragment: CreateLocationFragment = target as CreateLocationFragment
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
                    // Each coordinate field shows or hides its error from its own flag, so fixing
                    // one field clears only that field's error.
                    fragment.binding.firstInputField.setErrorVisible(!fragment.isLatitudeValid)
                    fragment.binding.secondInputField.setErrorVisible(!fragment.isLongitudeValid)
                }
            }
            // Phone entry: non-empty text that matches Patterns.PHONE becomes a tel: URI, and the
            // second PhoneBarcode argument is 0 in this branch.
            12 -> {
                val fragment: CreateEnterSingleFieldFragment = target as CreateEnterSingleFieldFragment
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
                        // A non-matching number replaces the field's hint with the invalid-number
                        // label instead of setting an error resource, and then shows the error
                        // state.
                        field.setHint(R.string.label_single_phone_number_invalid)
                        field.showError()
                    }
                } else {
                    val field = fragment.binding.inputField
                    field.setError(R.string.error_empty_barcode)
                    field.showError()
                }
            }
            // SMS entry: the text of messageInputField is the value checked against Patterns.PHONE
            // and stored as phoneNumber, and the text of numberInputField becomes the message.
            13 -> {
                val fragment: CreateEnterSmsFragment = target as CreateEnterSmsFragment
                val text = fragment.binding.messageInputField.text
                if (text.isNotEmpty()) {
                    if (Patterns.PHONE.matcher(text).matches()) {
                        val smsBarcode = SmsBarcode(
                            phoneNumber = text,
                            message = fragment.binding.numberInputField.text,
                        )
                        val barcode = if (fragment.barcode == null) {
                            // Spaces in the message are encoded as %20 only in rawValue, so "see
                            // you" yields SMSTO:<number>:see%20you while displayValue keeps the
                            // original text.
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
            // Plain text entry: any non-empty text is saved unchanged as both the raw value and
            // the display value.
            14 -> {
                val fragment: CreateEnterNoteFragment = target as CreateEnterNoteFragment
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
                        fragment.barcode!!.copy(rawValue = text, displayValue = text)
                    }
                    fragment.saveBarcode(barcode)
                } else {
                    val field = fragment.binding.inputField
                    field.setError(R.string.error_empty_barcode)
                    field.showError()
                }
            }
            15 -> saveWifiCode(v)
            // Social link entry: selectedToggle 0 means a profile name appended to the fragment's
            // base URL, and any other value means a full URL checked as in kind 10; both paths end
            // in fragment.confirm with host and URL instead of saveBarcode.
            16 -> {
                val fragment: SocialLinkFragment = target as SocialLinkFragment
                if (fragment.selectedToggle == 0) {
                    val text = fragment.binding.firstInputField.text
                    // One leading @ is dropped before appending, so "@name" and "name" give the
                    // same URL, but the regex below tests the text as typed, including any @.
                    val fullUrl = fragment.getBaseUrl() + text.removePrefix("@")
                    val host = BarcodeUtils.getHostOrEmpty(fullUrl)
                    if (text.isNotEmpty()) {
                        if (fragment.getUrlRegex().matches(text)) {
                            fragment.confirm(host, fullUrl)
                        } else {
                            val field = fragment.binding.firstInputField
                            field.setError(R.string.error_invalid_social_profile)
                            field.showError()
                        }
                    } else {
                        val field = fragment.binding.firstInputField
                        field.setError(R.string.error_empty_barcode)
                        field.showError()
                    }
                } else {
                    val text = fragment.binding.secondInputField.text
                    val fullUrl = BarcodeUtils.ensureScheme(text)
                    val host = BarcodeUtils.getHostOrEmpty(fullUrl)
                    if (text.isNotEmpty()) {
                        // This uses the same test as kind 10, with the address-specific error text
                        // on failure.
                        if (fragment.isValidUrl(text) && host.isNotEmpty()) {
                            fragment.confirm(host, fullUrl)
                        } else {
                            val field = fragment.binding.secondInputField
                            field.setError(R.string.error_invalid_barcode_address)
                            field.showError()
                        }
                    } else {
                        val field = fragment.binding.secondInputField
                        field.setError(R.string.error_empty_barcode)
                        field.showError()
                    }
                }
            }
            // GONE hides the view and also stops it from taking layout space.
            17 -> (target as DebugStatusView).visibility = View.GONE
            18 -> (target as BatchScanToggleView).toggle()
            // The settings screen here and the debug preference screen in kind 21 are both closed
            // through CoroutineUtils.closeFragment.
            19 -> CoroutineUtils.closeFragment(target as SettingsFragment)
            20 -> {
                val activity = target as ThemesActivity
                // The theme changer's click feedback is triggered before finish is called on the
                // activity.
                activity.themeChanger.playClickFeedback()
                activity.finish()
            }
            21 -> CoroutineUtils.closeFragment(target as DebugDialogPreferenceFragment)
            22 -> {
                val callback = target as ForwardingCallback
                // The clicked view is passed on to the callback, unlike kinds 1 to 3 and 23 to 26,
                // whose callbacks take no argument.
                callback.invoke(v)
            }
            // Any zero-argument function is accepted here, and its result is discarded.
            23 -> (target as Function0<*>).invoke()
            24 -> {
                // Kinds 24 and 26 run the same code, each invoking a ResultItemAction with no
                // arguments.
                val returnAction = target as ResultItemAction
                returnAction.invoke()
            }
            25 -> {
                val cancelAction = target as ResultFunction
                cancelAction.invoke()
            }
            26 -> {
                val confirmAction = target as ResultItemAction
                confirmAction.invoke()
            }
            // This only dismisses the date picker dialog, with no other action in this branch.
            27 -> (target as MaterialDatePicker<*>).dismiss()
            28 -> x_2.a(target as x_2, v)
            else -> (target as ResultFieldView).onCopyButtonClick()
        }
    }
}
