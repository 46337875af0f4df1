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
import app.barcode.create.BarcodeFormActions
import app.barcode.create.CreateFormActions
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
 * One click listener shared by many views. `kind` picks the action and decides what `target` is
 * cast to, so pairing a kind with the wrong target throws ClassCastException on click. Any kind
 * outside 0 to 28 falls through to the copy-button handler.
 */
class ButtonActionListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {

    // Kinds 5, 6 and 10 to 15 are the create forms' confirm buttons; their actions live in
    // CreateFormActions.
    private fun saveWifiCode(view: View) = CreateFormActions.saveWifiCode(target as CreateWifiFragment)

    override fun onClick(v: View) {
        when (kind) {
            0 -> RemoveAdsViewWrapper.handleRemoveAdsClick(target as Context, v)
            1 -> (target as ButtonAdapter).clickListener.invoke()
            2 -> (target as AppBarController).onBackClick?.invoke()
            3 -> (target as PricesView).onAction?.invoke()
            4 -> (target as CreateCodeActivity).onBackPressedDispatcher.d()
            5 -> BarcodeFormActions.saveProductCode(target as CreateSingleFieldFragment)
            6 -> BarcodeFormActions.saveIsbnCode(target as CreateNumericFieldFragment)
            7 -> {
                val fragment: CreateContactFragment = target as CreateContactFragment
                // The name is required. Phone, email and website are optional and are
                // pattern-checked only when non-empty. Organization and address are never
                // validated.
                val valid = fragment.binding.contactName.text.isNotEmpty() &&
                    (fragment.binding.contactPhone.text.isEmpty() || Patterns.PHONE.matcher(fragment.binding.contactPhone.text).matches()) &&
                    (fragment.binding.contactEmail.text.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(fragment.binding.contactEmail.text).matches()) &&
                    (fragment.binding.contactWebsite.text.isEmpty() || Patterns.WEB_URL.matcher(fragment.binding.contactWebsite.text).matches())
                if (valid) {
                    val firstName = fragment.binding.contactName.text
                    val phone = fragment.binding.contactPhone.text
                    val email = fragment.binding.contactEmail.text
                    val organization = fragment.binding.contactOrganization.text
                    val address = fragment.binding.contactAddress.text
                    val website = fragment.binding.contactWebsite.text
                    val empty = ContactBarcode.EMPTY
                    val contact = ContactBarcode(
                        firstName = firstName,
                        middleName = empty.middleName,
                        lastName = empty.lastName,
                        phone = phone,
                        organization = organization,
                        address = address,
                        email = email,
                        website = website,
                    )
                    val barcode = if (fragment.barcode == null) {
                        val description = "BEGIN:VCARD\nVERSION:3.0\n" +
                            "N:${contact.firstName};${contact.lastName}\n" +
                            "ADR;TYPE=dom, home, parcel:;;${contact.address};;;\n" +
                            "TEL;TYPE=voice:${contact.phone}\n" +
                            "ORG:${contact.organization}\n" +
                            "EMAIL;TYPE=INTERNET:${contact.email}\n" +
                            "URL:${contact.website}\n" +
                            "END:VCARD"
                        Barcode(
                            type = BarcodeType.CONTACT_INFO,
                            format = 256,
                            description = description,
                            fields = BarcodeUtils.emptyIfBlank("Name: ${ContactNameFormatter.fullName(contact)} \n") +
                                BarcodeUtils.emptyIfBlank("Phone: ${contact.phone} \n") +
                                BarcodeUtils.emptyIfBlank("Email: ${contact.email} \n") +
                                BarcodeUtils.emptyIfBlank("Organization: ${contact.organization} \n") +
                                BarcodeUtils.emptyIfBlank("Address: ${contact.address} \n") +
                                BarcodeUtils.emptyIfBlank("Website: ${contact.website}"),
                            timestamp = System.currentTimeMillis(),
                            contact = contact
                        )
                    } else {
                        // Editing keeps the existing vCard description and field summary; only the
                        // contact data is replaced.
                        fragment.barcode!!.copy(contact = contact)
                    }
                    fragment.saveBarcode(barcode)
                } else {
                    // Repeats each check from the validation above, so one pass flags every bad
                    // field and clears every good one. The two sets of rules must stay in step.
                    fragment.binding.contactName.errorVisible = fragment.binding.contactName.text.isEmpty()
                    fragment.binding.contactPhone.errorVisible = fragment.binding.contactPhone.text.isNotEmpty() &&
                        !Patterns.PHONE.matcher(fragment.binding.contactPhone.text).matches()
                    fragment.binding.contactEmail.errorVisible = fragment.binding.contactEmail.text.isNotEmpty() &&
                        !Patterns.EMAIL_ADDRESS.matcher(fragment.binding.contactEmail.text).matches()
                    fragment.binding.contactWebsite.errorVisible = fragment.binding.contactWebsite.text.isNotEmpty() &&
                        !Patterns.WEB_URL.matcher(fragment.binding.contactWebsite.text).matches()
                }
            }
            8 -> {
                val fragment: CreateEmailFragment = target as CreateEmailFragment
                if (fragment.binding.toInputField.text.isNotEmpty()) {
                    val valid1 = CreateEmailFragment.validateEmail(fragment.binding.toInputField)
                    val valid2 = CreateEmailFragment.validateEmail(fragment.binding.ccInputField)
                    // `and` does not short-circuit, so the cc field is still validated when the to
                    // field fails. An invalid result saves nothing and shows no error from this
                    // method.
                    if (valid1 and valid2) {
                        val email = EmailBarcode(
                            to = fragment.binding.toInputField.text,
                            cc = fragment.binding.ccInputField.text,
                            subject = fragment.binding.subject.text,
                            body = fragment.binding.body.text,
                        )
                        val barcode = if (fragment.barcode == null) {
                            // Only spaces are percent-encoded. Other reserved characters in the
                            // address, subject or body are left as typed.
                            val description = "mailto:${email.to}?cc=${email.cc}&subject=${email.subject}&body=${email.body}".replace(" ", "%20")
                            Barcode(
                                type = BarcodeType.EMAIL,
                                format = 256,
                                description = description,
                                fields = BarcodeUtils.emptyIfBlank("Email: ${email.to} \n") +
                                    BarcodeUtils.emptyIfBlank("CC: ${email.cc} \n") +
                                    BarcodeUtils.emptyIfBlank("Title: ${email.subject} \n") +
                                    BarcodeUtils.emptyIfBlank("Message: ${email.body}"),
                                timestamp = System.currentTimeMillis(),
                                email = email,
                            )
                        } else {
                            fragment.barcode!!.copy(email = email)
                        }
                        fragment.saveBarcode(barcode)
                    }
                } else {
                    val field = fragment.binding.toInputField
                    field.error = R.string.error_empty_barcode
                    field.showError()
                }
            }
            9 -> {
                val fragment: CreateEventFragment = target as CreateEventFragment
                if (fragment.binding.summary.text.isNotEmpty()) {
                    val summary = fragment.binding.summary.text
                    val location = fragment.binding.location.text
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
                            type = BarcodeType.CALENDAR_EVENT,
                            format = 256,
                            description = description,
                            fields = BarcodeUtils.emptyIfBlank("Event: ${event.summary} \n") +
                                BarcodeUtils.emptyIfBlank("Start: ${DateFormat.getDateTimeInstance().format(event.startTime)} \n") +
                                BarcodeUtils.emptyIfBlank("End: ${DateFormat.getDateTimeInstance().format(event.endTime)} \n") +
                                BarcodeUtils.emptyIfBlank("Description: ${event.description} \n") +
                                BarcodeUtils.emptyIfBlank("Location: ${event.location} \n") +
                                BarcodeUtils.emptyIfBlank("Organization: ${event.organization}"),
                            timestamp = System.currentTimeMillis(),
                            event = event,
                        )
                    } else {
                        fragment.barcode!!.copy(event = event)
                    }
                    fragment.saveBarcode(barcode)
                } else {
                    fragment.binding.summary.showError()
                }
            }
            10 -> CreateFormActions.saveUrlCode(target as CreateSingleFieldFragment2)
            11 -> CreateFormActions.saveLocationCode(target as CreateLocationFragment)
            12 -> CreateFormActions.savePhoneCode(target as CreateEnterSingleFieldFragment)
            13 -> CreateFormActions.saveSmsCode(target as CreateEnterSmsFragment)
            14 -> CreateFormActions.saveNoteCode(target as CreateEnterNoteFragment)
            15 -> saveWifiCode(v)
            16 -> {
                val fragment: SocialLinkFragment = target as SocialLinkFragment
                // Toggle 0 is the profile mode, where the fragment's regex is checked against the
                // raw input. Any other value is the link mode, which is validated the same way as
                // kind 10.
                if (fragment.selectedToggle == 0) {
                    val text = fragment.binding.profileInputField.text
                    // fullUrl and host are computed before the empty check. When the text is empty
                    // they are never used.
                    val fullUrl = fragment.getBaseUrl() + text.L("@")
                    val host = BarcodeUtils.getHostOrEmpty(fullUrl)
                    if (text.isNotEmpty()) {
                        if (fragment.getUrlRegex().matches(text)) {
                            fragment.createUrlCode(host, fullUrl)
                        } else {
                            val field = fragment.binding.profileInputField
                            field.error = R.string.error_invalid_social_profile
                            field.showError()
                        }
                    } else {
                        val field = fragment.binding.profileInputField
                        field.error = R.string.error_empty_barcode
                        field.showError()
                    }
                } else {
                    val text = fragment.binding.linkInputField.text
                    val fullUrl = BarcodeUtils.ensureScheme(text)
                    val host = BarcodeUtils.getHostOrEmpty(fullUrl)
                    if (text.isNotEmpty()) {
                        if (fragment.isValidUrl(text) && host.isNotEmpty()) {
                            fragment.createUrlCode(host, fullUrl)
                        } else {
                            val field = fragment.binding.linkInputField
                            field.error = R.string.error_invalid_barcode_address
                            field.showError()
                        }
                    } else {
                        val field = fragment.binding.linkInputField
                        field.error = R.string.error_empty_barcode
                        field.showError()
                    }
                }
            }
            17 -> (target as DebugStatusView).visibility = View.GONE
            18 -> BatchScanToggleView.toggle(target as BatchScanToggleView)
            19 -> CoroutineUtils.closeFragment(target as SettingsFragment)
            20 -> {
                val activity = target as ThemesActivity
                // closeAction runs before finish, while the activity is still alive.
                activity.closeAction.perform()
                activity.finish()
            }
            21 -> CoroutineUtils.closeFragment(target as DebugDialogPreferenceFragment)
            22 -> {
                val callback = target as ForwardingCallback
                callback.invoke(v)
            }
            23 -> (target as Function0<*>).invoke()
            24 -> {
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
            27 -> MaterialDatePicker.h(target as MaterialDatePicker<*>, v)
            28 -> x_2.a(target as x_2, v)
            else -> ResultFieldView.onCopyButtonClick(target as ResultFieldView)
        }
    }
}
