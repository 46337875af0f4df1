/*
 * Bundles five unrelated callbacks behind one function type. The branch is picked by id, and both
 * the captured receiver and the argument are cast to the types that branch needs, so a wrong
 * pairing fails with ClassCastException. Id 0 clears a ViewBindingProperty's cached binding, and
 * id 1 starts or defers a banner ad load; both take a LifecycleOwner argument. Id 2 copies app
 * settings into a ParamsBuilder, id 3 reads every row of the barcode table into Barcode objects,
 * and any other id sets the remote config minimum fetch interval. Only id 3 returns a value other
 * than Unit.
 */
package delegate

import app.ads2.BannerAdLayoutListener
import app.ads2.BannerAdView
import androidx.room.util.getColumnIndexOrThrow
import androidx.lifecycle.LifecycleOwner
import barcode.Barcode as Barcode2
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
import androidx.sqlite.SQLiteConnection as Database
import debug.DebugSettings
import kotlin.time.toDuration
import app.logging.ParamsBuilder
import remoteconfig.fetch.FetchRequest
import search.SearchEngine
import settings.AppSettings
import app.theme.Theme
import kotlin.time.DurationUnit

// Runs one of several callbacks, chosen by [id], on the captured [receiver].
class CompositeLambda(
    val receiver: Any,
    val id: Int,
) : (Any?) -> Any? {
    /**
     * The return type is Any so that branch 3 can hand back its list while the others yield Unit.
     * Callers must know which id they built to use the result.
     */
    override fun invoke(other: Any?): Any = when (id) {
        0 -> {
            // The cast only checks the argument's type, and the owner is never read. Clearing the
            // field makes the next ViewBindingProperty.getValue call run viewBinder again.
            other as LifecycleOwner
            (receiver as ViewBindingProperty<*, *>).binding = null
            Unit
        }

        // This branch acts only on the receiver; the LifecycleOwner cast again just validates the
        // argument.
        1 -> {
            other as LifecycleOwner
            (receiver as BannerAdView).also {
                // Loading is attempted only while bannerView is null, so signals that arrive after
                // it is set do nothing here.
                if (it.bannerView == null) {
                    // A measured width of 0 is treated as not yet laid out, so loading waits
                    // instead of starting with zero width.
                    if (it.measuredWidth != 0) {
                        it.lazyLoadAd()
                    } else {
                        // The same view is passed as both listener arguments, and the load is
                        // deferred until a global layout pass reaches BannerAdLayoutListener.
                        it.viewTreeObserver.addOnGlobalLayoutListener(
                                BannerAdLayoutListener(it, it)
                        )
                    }
                }
            }
            Unit
        }

        // Adds a snapshot of current settings to the builder: the search engine title, three
        // boolean toggles, the resolved theme and, when present, the goal.
        2 -> {
            (other as ParamsBuilder).also {
                val searchEngine = AppSettings.searchEngine
                // An empty stored search engine name falls back to GOOGLE. Any other name must
                // match a SearchEngine constant exactly, or valueOf throws
                // IllegalArgumentException. The parameter carries the localized title string, not
                // the enum name.
                val value = (receiver as BarcodeScannerApp).getString(
                        SearchEngine.valueOf(if (searchEngine.length == 0) "GOOGLE" else searchEngine).titleRes
                )
                // stringParam and boolParam each build a single entry, and addParam is called once
                // per setting in a fixed order.
                it.addParam(ParamsBuilder.stringParam("search", value))
                it.addParam(ParamsBuilder.boolParam("isKeepDisplayOn", AppSettings.isKeepDisplayOn))
                it.addParam(ParamsBuilder.boolParam("isCopyToClipboard", AppSettings.isCopyToClipboard))
                it.addParam(ParamsBuilder.boolParam("isOpenLinks", AppSettings.isOpenLinks))
                // The stored theme value goes through Theme.resolve, and the result's toString is
                // what gets recorded.
                it.addParam(ParamsBuilder.stringParam("theme", Theme.resolve(
                                AppSettings.theme
                        ).toString()))
                val t = AppSettings.goal
                // An empty goal is skipped rather than sent as an empty string, so the builder
                // then has no goal key at all.
                if (t.length > 0) {
                    it.addParam(ParamsBuilder.stringParam("goal", t))
                }
            }
            Unit
        }

        3 -> {
            // Selects every column of the barcode table with no ORDER BY, so rows arrive in
            // whatever order SQLite returns them.
            val cursor = (other as Database).prepare("SELECT * FROM barcode")
            try {
                // Each column position is looked up once, before the loop. If a named column is
                // absent, getColumnIndexOrThrow fails, and the finally block still closes the
                // statement.
                val valueTypeIndex = getColumnIndexOrThrow(cursor, "barcode_value_type")
                val formatIndex = getColumnIndexOrThrow(cursor, "barcode_format")
                val rawValueIndex = getColumnIndexOrThrow(cursor, "barcode_raw_value")
                val displayValueIndex = getColumnIndexOrThrow(cursor, "barcode_display_value")
                val creationTimeIndex = getColumnIndexOrThrow(cursor, "barcode_creation_time")
                val isFavoriteIndex = getColumnIndexOrThrow(cursor, "barcode_is_favorite")
                val isCustomIndex = getColumnIndexOrThrow(cursor, "barcode_is_custom")
                val colorIndex = getColumnIndexOrThrow(cursor, "barcode_color")
                val backgroundColorIndex = getColumnIndexOrThrow(cursor, "barcode_background_color")
                val titleIndex = getColumnIndexOrThrow(cursor, "barcode_title")
                val titleIsCustomIndex = getColumnIndexOrThrow(cursor, "barcode_title_is_custom")
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val styleIdIndex = getColumnIndexOrThrow(cursor, "style_id")
                val contactFirstNameIndex = getColumnIndexOrThrow(cursor, "contact_first_name")
                val contactMiddleNameIndex = getColumnIndexOrThrow(cursor, "contact_middle_name")
                val contactLastNameIndex = getColumnIndexOrThrow(cursor, "contact_last_name")
                val contactPhoneNumberIndex = getColumnIndexOrThrow(cursor, "contact_phone_number")
                val contactOrganizationIndex = getColumnIndexOrThrow(cursor, "contact_organization")
                val contactAddressIndex = getColumnIndexOrThrow(cursor, "contact_address")
                val contactEmailIndex = getColumnIndexOrThrow(cursor, "contact_email")
                val contactWebsiteIndex = getColumnIndexOrThrow(cursor, "contact_website")
                val emailAddressIndex = getColumnIndexOrThrow(cursor, "email_address")
                val emailAddressCcIndex = getColumnIndexOrThrow(cursor, "email_address_cc")
                val emailTextBodyIndex = getColumnIndexOrThrow(cursor, "email_text_body")
                val emailTextSubjectIndex = getColumnIndexOrThrow(cursor, "email_text_subject")
                val eventDescriptionIndex = getColumnIndexOrThrow(cursor, "event_description")
                val eventStartTimeIndex = getColumnIndexOrThrow(cursor, "event_start_time")
                val eventEndTimeIndex = getColumnIndexOrThrow(cursor, "event_end_time")
                val eventLocationIndex = getColumnIndexOrThrow(cursor, "event_location")
                val eventOrganizationIndex = getColumnIndexOrThrow(cursor, "event_organization")
                val eventStatusIndex = getColumnIndexOrThrow(cursor, "event_status")
                val eventSummaryIndex = getColumnIndexOrThrow(cursor, "event_summary")
                val latitudeIndex = getColumnIndexOrThrow(cursor, "location_latitude")
                val longitudeIndex = getColumnIndexOrThrow(cursor, "location_longitude")
                val phoneNumberIndex = getColumnIndexOrThrow(cursor, "phone_number")
                val phoneTypeIndex = getColumnIndexOrThrow(cursor, "phone_type")
                val smsPhoneNumberIndex = getColumnIndexOrThrow(cursor, "sms_phone_number")
                val smsMessageIndex = getColumnIndexOrThrow(cursor, "sms_message")
                val urlTitleIndex = getColumnIndexOrThrow(cursor, "url_title")
                val urlAddressIndex = getColumnIndexOrThrow(cursor, "url_address")
                val wifiPasswordIndex = getColumnIndexOrThrow(cursor, "wifi_password")
                val wifiSsidIndex = getColumnIndexOrThrow(cursor, "wifi_ssid")
                val wifiEncryptionTypeIndex = getColumnIndexOrThrow(cursor, "wifi_encryption_type")
                val arrayList = ArrayList<Barcode2>()
                // step() advances one row and returns false after the last, so an empty table
                // yields an empty list.
                while (cursor.step()) {
                    // valueType indexes BarcodeType.values() by the stored ordinal, so a stored 0
                    // maps to the first constant and a value outside the enum's range throws. Null
                    // text columns become empty strings, and integer flags map nonzero to true (1
                    // gives true, 0 gives false). Every sub-barcode is filled for each row,
                    // whatever the row's type.
                    arrayList.add(Barcode2(
                            valueType = BarcodeType.values()[cursor.getLong(valueTypeIndex).toInt()],
                            barcodeFormat = cursor.getLong(formatIndex).toInt(),
                            rawValue = if (cursor.isNull(rawValueIndex)) "" else cursor.getText(rawValueIndex),
                            displayValue = if (cursor.isNull(displayValueIndex)) "" else cursor.getText(displayValueIndex),
                            time = cursor.getLong(creationTimeIndex),
                            isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0,
                            isCustom = cursor.getLong(isCustomIndex).toInt() != 0,
                            barcodeColor = cursor.getLong(colorIndex).toInt(),
                            barcodeBackgroundColor = cursor.getLong(backgroundColorIndex).toInt(),
                            title = if (cursor.isNull(titleIndex)) "" else cursor.getText(titleIndex),
                            titleIsCustom = cursor.getLong(titleIsCustomIndex).toInt() != 0,
                            id = cursor.getLong(idIndex),
                            styleId = cursor.getLong(styleIdIndex),
                            contactBarcode = ContactBarcode(
                                    firstName = if (cursor.isNull(contactFirstNameIndex)) "" else cursor.getText(contactFirstNameIndex),
                                    middleName = if (cursor.isNull(contactMiddleNameIndex)) "" else cursor.getText(contactMiddleNameIndex),
                                    lastName = if (cursor.isNull(contactLastNameIndex)) "" else cursor.getText(contactLastNameIndex),
                                    phoneNumber = if (cursor.isNull(contactPhoneNumberIndex)) "" else cursor.getText(contactPhoneNumberIndex),
                                    organization = if (cursor.isNull(contactOrganizationIndex)) "" else cursor.getText(contactOrganizationIndex),
                                    address = if (cursor.isNull(contactAddressIndex)) "" else cursor.getText(contactAddressIndex),
                                    email = if (cursor.isNull(contactEmailIndex)) "" else cursor.getText(contactEmailIndex),
                                    website = if (cursor.isNull(contactWebsiteIndex)) "" else cursor.getText(contactWebsiteIndex)),
                            emailBarcode = EmailBarcode(
                                    email = if (cursor.isNull(emailAddressIndex)) "" else cursor.getText(emailAddressIndex),
                                    cc = if (cursor.isNull(emailAddressCcIndex)) "" else cursor.getText(emailAddressCcIndex),
                                    body = if (cursor.isNull(emailTextBodyIndex)) "" else cursor.getText(emailTextBodyIndex),
                                    subject = if (cursor.isNull(emailTextSubjectIndex)) "" else cursor.getText(emailTextSubjectIndex)),
                            eventBarcode = EventBarcode(
                                    description = if (cursor.isNull(eventDescriptionIndex)) "" else cursor.getText(eventDescriptionIndex),
                                    startTime = cursor.getLong(eventStartTimeIndex),
                                    endTime = cursor.getLong(eventEndTimeIndex),
                                    location = if (cursor.isNull(eventLocationIndex)) "" else cursor.getText(eventLocationIndex),
                                    organization = if (cursor.isNull(eventOrganizationIndex)) "" else cursor.getText(eventOrganizationIndex),
                                    status = if (cursor.isNull(eventStatusIndex)) "" else cursor.getText(eventStatusIndex),
                                    summary = if (cursor.isNull(eventSummaryIndex)) "" else cursor.getText(eventSummaryIndex)),
                            locationBarcode = LocationBarcode(
                                    latitude = cursor.getDouble(latitudeIndex),
                                    longitude = cursor.getDouble(longitudeIndex)),
                            phoneBarcode = PhoneBarcode(
                                    number = if (cursor.isNull(phoneNumberIndex)) "" else cursor.getText(phoneNumberIndex),
                                    type = cursor.getLong(phoneTypeIndex).toInt()),
                            smsBarcode = SmsBarcode(
                                    phoneNumber = if (cursor.isNull(smsPhoneNumberIndex)) "" else cursor.getText(smsPhoneNumberIndex),
                                    message = if (cursor.isNull(smsMessageIndex)) "" else cursor.getText(smsMessageIndex)),
                            urlBarcode = UrlBarcode(
                                    title = if (cursor.isNull(urlTitleIndex)) "" else cursor.getText(urlTitleIndex),
                                    url = if (cursor.isNull(urlAddressIndex)) "" else cursor.getText(urlAddressIndex)),
                            wifiBarcode = WifiBarcode(
                                    password = if (cursor.isNull(wifiPasswordIndex)) "" else cursor.getText(wifiPasswordIndex),
                                    ssid = if (cursor.isNull(wifiSsidIndex)) "" else cursor.getText(wifiSsidIndex),
                                    encryptionType = cursor.getLong(wifiEncryptionTypeIndex).toInt())
                    ))
                }
                // The list is the value of the try block and therefore what invoke returns for id
                // 3.
                arrayList
            } finally {
                // Runs on both success and exception, so the prepared statement is always
                // released.
                cursor.close()
            }
        }

        else -> {
            (other as FirebaseRemoteConfigSettings.Builder).setMinimumFetchIntervalInSeconds(
                    (if (DebugSettings.isDebugMode()) 10.toDuration(DurationUnit.SECONDS).toLong(
                            DurationUnit.SECONDS
                    ) else {
                        (receiver as FetchRequest).timeoutMillis.toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.SECONDS)
                    })
            )
            // The interval set above is 10 seconds in debug mode. Otherwise timeoutMillis is
            // truncated toward zero to whole seconds, so 3600000 ms gives 3600 and 1500 ms gives
            // 1.
            Unit
        }
    }
}
