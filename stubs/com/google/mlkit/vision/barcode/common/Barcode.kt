// Stand-in for ML Kit's Barcode (ML Kit cannot run here): a code found by the ZXing-backed scanner,
// with its format and value type under ML Kit's numbers and the structured values ZXing's result
// parser reads from the text (URL, Wi-Fi, e-mail, phone, SMS, geo, contact, calendar event).
package com.google.mlkit.vision.barcode.common

import android.graphics.Point
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.GeoParsedResult
import com.google.zxing.client.result.ISBNParsedResult
import com.google.zxing.client.result.ProductParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.TelParsedResult
import com.google.zxing.client.result.URIParsedResult
import com.google.zxing.client.result.WifiParsedResult
import java.util.Calendar
import java.util.Date

class Barcode internal constructor(
    val rawValue: String?,
    val displayValue: String?,
    val format: Int,
    val valueType: Int,
    val boundingBox: Rect?,
    val cornerPoints: Array<Point>?,
) {
    var url: UrlBookmark? = null; private set
    var wifi: WiFi? = null; private set
    var email: Email? = null; private set
    var phone: Phone? = null; private set
    var sms: Sms? = null; private set
    var geoPoint: GeoPoint? = null; private set
    var contactInfo: ContactInfo? = null; private set
    var calendarEvent: CalendarEvent? = null; private set

    class UrlBookmark(val title: String?, val url: String?)
    class WiFi(val ssid: String?, val password: String?, val encryptionType: Int) {
        companion object {
            const val TYPE_OPEN = 1
            const val TYPE_WPA = 2
            const val TYPE_WEP = 3
        }
    }
    class Email(val type: Int, val address: String?, val subject: String?, val body: String?)
    class Phone(val number: String?, val type: Int)
    class Sms(val message: String?, val phoneNumber: String?)
    class GeoPoint(val lat: Double, val lng: Double)
    class PersonName(val formattedName: String?, val first: String?, val middle: String?, val last: String?)
    class Address(val type: Int, val addressLines: Array<String>)
    class ContactInfo(
        val name: PersonName?,
        val organization: String?,
        val title: String?,
        val phones: List<Phone>,
        val emails: List<Email>,
        val urls: List<String>,
        val addresses: List<Address>,
    )
    class CalendarDateTime(val year: Int, val month: Int, val day: Int, val hours: Int, val minutes: Int, val seconds: Int, val isUtc: Boolean = false)
    class CalendarEvent(
        val summary: String?,
        val description: String?,
        val location: String?,
        val organizer: String?,
        val status: String?,
        val start: CalendarDateTime?,
        val end: CalendarDateTime?,
    )

    companion object {
        const val FORMAT_UNKNOWN = -1
        const val FORMAT_ALL_FORMATS = 0
        const val FORMAT_CODE_128 = 1
        const val FORMAT_CODE_39 = 2
        const val FORMAT_CODE_93 = 4
        const val FORMAT_CODABAR = 8
        const val FORMAT_DATA_MATRIX = 16
        const val FORMAT_EAN_13 = 32
        const val FORMAT_EAN_8 = 64
        const val FORMAT_ITF = 128
        const val FORMAT_QR_CODE = 256
        const val FORMAT_UPC_A = 512
        const val FORMAT_UPC_E = 1024
        const val FORMAT_PDF417 = 2048
        const val FORMAT_AZTEC = 4096

        const val TYPE_UNKNOWN = 0
        const val TYPE_CONTACT_INFO = 1
        const val TYPE_EMAIL = 2
        const val TYPE_ISBN = 3
        const val TYPE_PHONE = 4
        const val TYPE_PRODUCT = 5
        const val TYPE_SMS = 6
        const val TYPE_TEXT = 7
        const val TYPE_URL = 8
        const val TYPE_WIFI = 9
        const val TYPE_GEO = 10
        const val TYPE_CALENDAR_EVENT = 11

        /**
         * Converts the instant to the device's default time zone and always leaves isUtc false,
         * while ML Kit marks times the code gives in UTC; the +1 turns Calendar's 0-based month
         * into 1 to 12.
         */
        private fun dateTime(date: Date?): CalendarDateTime? = date?.let {
            val c = Calendar.getInstance().apply { time = it }
            CalendarDateTime(c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DAY_OF_MONTH], c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE], c[Calendar.SECOND])
        }

        /** Builds the code from a ZXing result: the value type and content come from ZXing's result parser. */
        internal fun fromZxing(result: Result, format: Int, box: Rect?, points: Array<Point>): Barcode {
            val parsed = ResultParser.parseResult(result)
            val type = when (parsed) {
                is URIParsedResult -> TYPE_URL
                is WifiParsedResult -> TYPE_WIFI
                is EmailAddressParsedResult -> TYPE_EMAIL
                is TelParsedResult -> TYPE_PHONE
                is SMSParsedResult -> TYPE_SMS
                is GeoParsedResult -> TYPE_GEO
                is AddressBookParsedResult -> TYPE_CONTACT_INFO
                is CalendarParsedResult -> TYPE_CALENDAR_EVENT
                is ISBNParsedResult -> TYPE_ISBN
                is ProductParsedResult -> TYPE_PRODUCT
                else -> TYPE_TEXT
            }
            val display = if (type == TYPE_TEXT || result.barcodeFormat != BarcodeFormat.QR_CODE) result.text else parsed.displayResult
            return Barcode(result.text, display, format, type, box, points).apply {
                // Email and phone types stay 0 (unknown), the event status and a contact's middle
                // name stay null, and first and last name are cut from the formatted name at its
                // first space, whereas ML Kit fills these from the code's own fields.
                when (parsed) {
                    is URIParsedResult -> url = UrlBookmark(parsed.title, parsed.uri)
                    is WifiParsedResult -> wifi = WiFi(
                        parsed.ssid, parsed.password,
                        when {
                            parsed.networkEncryption.isNullOrEmpty() || parsed.networkEncryption.equals("nopass", true) -> WiFi.TYPE_OPEN
                            parsed.networkEncryption.equals("WEP", true) -> WiFi.TYPE_WEP
                            else -> WiFi.TYPE_WPA
                        }
                    )
                    is EmailAddressParsedResult -> email = Email(0, parsed.tos?.firstOrNull(), parsed.subject, parsed.body)
                    is TelParsedResult -> phone = Phone(parsed.number, 0)
                    is SMSParsedResult -> sms = Sms(parsed.body, parsed.numbers?.firstOrNull())
                    is GeoParsedResult -> geoPoint = GeoPoint(parsed.latitude, parsed.longitude)
                    is AddressBookParsedResult -> contactInfo = ContactInfo(
                        parsed.names?.firstOrNull()?.let { PersonName(it, it.substringBefore(' '), null, it.substringAfter(' ', "")) },
                        parsed.org, parsed.title,
                        parsed.phoneNumbers.orEmpty().map { Phone(it, 0) },
                        parsed.emails.orEmpty().map { Email(0, it, null, null) },
                        parsed.urLs.orEmpty().toList(),
                        parsed.addresses.orEmpty().map { Address(0, arrayOf(it)) },
                    )
                    is CalendarParsedResult -> calendarEvent = CalendarEvent(
                        parsed.summary, parsed.description, parsed.location, parsed.organizer, null,
                        dateTime(parsed.startTimestamp.takeIf { it >= 0 }?.let(::Date)),
                        dateTime(parsed.endTimestamp.takeIf { it >= 0 }?.let(::Date)),
                    )
                    else -> Unit
                }
            }
        }
    }
}
