package delegate

import app.ads2.BannerAdLayoutListener
import app.ads2.BannerAdView
import androidx.fragment.app.B_2
import androidx.lifecycle.LifecycleOwner
import barcode.Barcode2
import barcode.BarcodeType
import barcode.ContactBarcode
import barcode.EmailBarcode
import barcode.EventBarcode
import barcode.LocationBarcode
import barcode.PhoneBarcode
import barcode.SmsBarcode
import barcode.UrlBarcode
import barcode.WifiBarcode
import com.zenrolio.barcodeplus.BarcodeScannerApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import db.Database
import debug.DebugSettings
import extensions.toDuration
import app.logging.ParamsBuilder
import remoteconfig.fetch.FetchRequest
import search.SearchEngine
import settings.AppSettings
import app.theme.Theme
import time.DurationUnit

// Runs one of several callbacks, chosen by [id], on the captured [receiver].
class CompositeLambda(
    val receiver: Any,
    val id: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts other and receiver to the types its id expects, so a mismatched pairing
     * throws ClassCastException. Any id other than 0 to 3 falls to the remote-config branch.
     */
    override fun invoke(other: Any?): Any = when (id) {
        // Callback 0 clears the cached binding of a ViewBindingProperty, so the next read builds a
        // fresh one.
        0 -> {
            // The cast only checks the argument type; the owner itself is not used.
            other as LifecycleOwner
            (receiver as ViewBindingProperty).binding = null
            Unit
        }

        // Callback 1 shows the banner once the view has a width, unless a banner already exists.
        1 -> {
            other as LifecycleOwner
            (receiver as BannerAdView).also {
                // A non-null bannerView means a banner is already there, so nothing is shown
                // twice.
                if (it.bannerView == null) {
                    // A width of 0 means the view has not been laid out yet, so showing waits for
                    // the next global layout.
                    if (it.measuredWidth != 0) {
                        it.showBannerAd()
                    } else {
                        it.viewTreeObserver.addOnGlobalLayoutListener(
                                BannerAdLayoutListener(it, it)
                        )
                    }
                }
            }
            Unit
        }

        // Callback 2 adds the current settings to a logging event as parameters.
        2 -> {
            (other as ParamsBuilder).also {
                // An empty stored engine name falls back to GOOGLE. Any other name must match a
                // SearchEngine constant, or valueOf throws IllegalArgumentException.
                val searchEngine = AppSettings.searchEngine
                val value = (receiver as BarcodeScannerApp).getString(
                        SearchEngine.valueOf(if (searchEngine.length == 0) "GOOGLE" else searchEngine).titleRes
                )
                it.addParam(ParamsBuilder.stringParam("search", value))
                it.addParam(ParamsBuilder.boolParam("isKeepDisplayOn", AppSettings.isKeepDisplayOn))
                it.addParam(ParamsBuilder.boolParam("isCopyToClipboard", AppSettings.isCopyToClipboard))
                it.addParam(ParamsBuilder.boolParam("isOpenLinks", AppSettings.isOpenLinks))
                it.addParam(ParamsBuilder.stringParam("theme", Theme.fromName(
                                AppSettings.theme
                        ).toString()))
                // goal is logged only when it is non-empty; an empty goal adds no parameter.
                val t = AppSettings.goal
                if (t.length > 0) {
                    it.addParam(ParamsBuilder.stringParam("goal", t))
                }
            }
            Unit
        }

        // Callback 3 reads every row of the barcode table into a Barcode2 list and returns that
        // list instead of Unit.
        3 -> {
            val cursor = (other as Database).prepare("SELECT * FROM barcode")
            // The finally block closes the cursor even when a row fails to map.
            try {
                // Column positions are resolved by name once, before the loop, and reused for
                // every row.
                val valueTypeIndex = B_2.w(cursor, "barcode_value_type")
                val formatIndex = B_2.w(cursor, "barcode_format")
                val rawValueIndex = B_2.w(cursor, "barcode_raw_value")
                val displayValueIndex = B_2.w(cursor, "barcode_display_value")
                val creationTimeIndex = B_2.w(cursor, "barcode_creation_time")
                val isFavoriteIndex = B_2.w(cursor, "barcode_is_favorite")
                val isCustomIndex = B_2.w(cursor, "barcode_is_custom")
                val colorIndex = B_2.w(cursor, "barcode_color")
                val backgroundColorIndex = B_2.w(cursor, "barcode_background_color")
                val titleIndex = B_2.w(cursor, "barcode_title")
                val titleIsCustomIndex = B_2.w(cursor, "barcode_title_is_custom")
                val idIndex = B_2.w(cursor, "id")
                val styleIdIndex = B_2.w(cursor, "style_id")
                val contactFirstNameIndex = B_2.w(cursor, "contact_first_name")
                val contactMiddleNameIndex = B_2.w(cursor, "contact_middle_name")
                val contactLastNameIndex = B_2.w(cursor, "contact_last_name")
                val contactPhoneNumberIndex = B_2.w(cursor, "contact_phone_number")
                val contactOrganizationIndex = B_2.w(cursor, "contact_organization")
                val contactAddressIndex = B_2.w(cursor, "contact_address")
                val contactEmailIndex = B_2.w(cursor, "contact_email")
                val contactWebsiteIndex = B_2.w(cursor, "contact_website")
                val emailAddressIndex = B_2.w(cursor, "email_address")
                val emailAddressCcIndex = B_2.w(cursor, "email_address_cc")
                val emailTextBodyIndex = B_2.w(cursor, "email_text_body")
                val emailTextSubjectIndex = B_2.w(cursor, "email_text_subject")
                val eventDescriptionIndex = B_2.w(cursor, "event_description")
                val eventStartTimeIndex = B_2.w(cursor, "event_start_time")
                val eventEndTimeIndex = B_2.w(cursor, "event_end_time")
                val eventLocationIndex = B_2.w(cursor, "event_location")
                val eventOrganizationIndex = B_2.w(cursor, "event_organization")
                val eventStatusIndex = B_2.w(cursor, "event_status")
                val eventSummaryIndex = B_2.w(cursor, "event_summary")
                val latitudeIndex = B_2.w(cursor, "location_latitude")
                val longitudeIndex = B_2.w(cursor, "location_longitude")
                val phoneNumberIndex = B_2.w(cursor, "phone_number")
                val phoneTypeIndex = B_2.w(cursor, "phone_type")
                val smsPhoneNumberIndex = B_2.w(cursor, "sms_phone_number")
                val smsMessageIndex = B_2.w(cursor, "sms_message")
                val urlTitleIndex = B_2.w(cursor, "url_title")
                val urlAddressIndex = B_2.w(cursor, "url_address")
                val wifiPasswordIndex = B_2.w(cursor, "wifi_password")
                val wifiSsidIndex = B_2.w(cursor, "wifi_ssid")
                val wifiEncryptionTypeIndex = B_2.w(cursor, "wifi_encryption_type")
                val arrayList = ArrayList<Barcode2>()
                // The loop ends when step() returns false; if that happens on the first call, the
                // result is an empty list.
                while (cursor.step()) {
                    // barcodeValueType stores a BarcodeType ordinal, and a value outside the
                    // enum's range throws. Integer flags map nonzero to true. Text columns are
                    // null-checked before reading, but numeric columns are read without a check.
                    // Every type's sub-object is built for each row, whatever the row's type.
                    arrayList.add(Barcode2(
                            barcodeValueType = BarcodeType.values()[cursor.getLong(valueTypeIndex).toInt()],
                            barcodeFormat = cursor.getLong(formatIndex).toInt(),
                            barcodeRawValue = if (cursor.isNull(rawValueIndex)) null else cursor.getText(rawValueIndex),
                            barcodeDisplayValue = if (cursor.isNull(displayValueIndex)) null else cursor.getText(displayValueIndex),
                            barcodeCreationTime = cursor.getLong(creationTimeIndex),
                            barcodeIsFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0,
                            barcodeIsCustom = cursor.getLong(isCustomIndex).toInt() != 0,
                            barcodeColor = cursor.getLong(colorIndex).toInt(),
                            barcodeBackgroundColor = cursor.getLong(backgroundColorIndex).toInt(),
                            barcodeTitle = if (cursor.isNull(titleIndex)) null else cursor.getText(titleIndex),
                            barcodeTitleIsCustom = cursor.getLong(titleIsCustomIndex).toInt() != 0,
                            id = cursor.getLong(idIndex),
                            styleId = cursor.getLong(styleIdIndex),
                            barcodeContact = ContactBarcode(
                                    contactDetailsFirstName = if (cursor.isNull(contactFirstNameIndex)) null else cursor.getText(contactFirstNameIndex),
                                    contactDetailsMiddleName = if (cursor.isNull(contactMiddleNameIndex)) null else cursor.getText(contactMiddleNameIndex),
                                    contactDetailsLastName = if (cursor.isNull(contactLastNameIndex)) null else cursor.getText(contactLastNameIndex),
                                    contactDetailsPhoneNumber = if (cursor.isNull(contactPhoneNumberIndex)) null else cursor.getText(contactPhoneNumberIndex),
                                    contactDetailsOrganization = if (cursor.isNull(contactOrganizationIndex)) null else cursor.getText(contactOrganizationIndex),
                                    contactDetailsAddress = if (cursor.isNull(contactAddressIndex)) null else cursor.getText(contactAddressIndex),
                                    contactDetailsEmail = if (cursor.isNull(contactEmailIndex)) null else cursor.getText(contactEmailIndex),
                                    contactDetailsWebsite = if (cursor.isNull(contactWebsiteIndex)) null else cursor.getText(contactWebsiteIndex)),
                            barcodeEmail = EmailBarcode(
                                    emailBarcodeAddress = if (cursor.isNull(emailAddressIndex)) null else cursor.getText(emailAddressIndex),
                                    emailBarcodeAddressCc = if (cursor.isNull(emailAddressCcIndex)) null else cursor.getText(emailAddressCcIndex),
                                    emailBarcodeTextBody = if (cursor.isNull(emailTextBodyIndex)) null else cursor.getText(emailTextBodyIndex),
                                    emailBarcodeTextSubject = if (cursor.isNull(emailTextSubjectIndex)) null else cursor.getText(emailTextSubjectIndex)),
                            barcodeEvent = EventBarcode(
                                    eventDescription = if (cursor.isNull(eventDescriptionIndex)) null else cursor.getText(eventDescriptionIndex),
                                    eventStart = cursor.getLong(eventStartTimeIndex),
                                    eventEnd = cursor.getLong(eventEndTimeIndex),
                                    eventLocation = if (cursor.isNull(eventLocationIndex)) null else cursor.getText(eventLocationIndex),
                                    eventOrganization = if (cursor.isNull(eventOrganizationIndex)) null else cursor.getText(eventOrganizationIndex),
                                    eventStatus = if (cursor.isNull(eventStatusIndex)) null else cursor.getText(eventStatusIndex),
                                    eventSummary = if (cursor.isNull(eventSummaryIndex)) null else cursor.getText(eventSummaryIndex)),
                            barcodeLocation = LocationBarcode(
                                    locationBarcodeLatitude = cursor.getDouble(latitudeIndex),
                                    locationBarcodeLongitude = cursor.getDouble(longitudeIndex)),
                            barcodePhone = PhoneBarcode(
                                    phoneBarcodeNumber = if (cursor.isNull(phoneNumberIndex)) null else cursor.getText(phoneNumberIndex),
                                    phoneBarcodePhoneType = cursor.getLong(phoneTypeIndex).toInt()),
                            barcodeSms = SmsBarcode(
                                    smsBarcodePhoneNumber = if (cursor.isNull(smsPhoneNumberIndex)) null else cursor.getText(smsPhoneNumberIndex),
                                    smsBarcodeMessage = if (cursor.isNull(smsMessageIndex)) null else cursor.getText(smsMessageIndex)),
                            barcodeUrl = UrlBarcode(
                                    barcodeUrlTitle = if (cursor.isNull(urlTitleIndex)) null else cursor.getText(urlTitleIndex),
                                    barcodeUrlUrl = if (cursor.isNull(urlAddressIndex)) null else cursor.getText(urlAddressIndex)),
                            barcodeWifi = WifiBarcode(
                                    wifiBarcodePassword = if (cursor.isNull(wifiPasswordIndex)) null else cursor.getText(wifiPasswordIndex),
                                    wifiBarcodeSsid = if (cursor.isNull(wifiSsidIndex)) null else cursor.getText(wifiSsidIndex),
                                    wifiBarcodeEncryptionType = cursor.getLong(wifiEncryptionTypeIndex).toInt())
                    ))
                }
                arrayList
            } finally {
                // Runs on success and on any exception, so the cursor is never left open.
                cursor.close()
            }
        }

        else -> {
            (other as FirebaseRemoteConfigSettings.Builder).setMinimumFetchIntervalInSeconds(
                    (if (DebugSettings.isDebugMode()) 10.toDuration(DurationUnit.SECONDS).toLong(
                            DurationUnit.SECONDS
                    ) else {
                        (receiver as FetchRequest).timeoutMillis.toLong(DurationUnit.SECONDS)
                    })
            )
            // The interval is set in seconds. Debug mode uses 10 seconds; otherwise the request's
            // timeoutMillis is converted to whole seconds.
            Unit
        }
    }
}
