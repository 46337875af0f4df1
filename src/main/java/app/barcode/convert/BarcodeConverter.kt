/*
 * Turns an ML Kit scan result into the app's own barcode record. The extension function first
 * builds a base record of type, format, raw and display text and the scan time. It then copies in
 * one typed payload chosen by the ML Kit value type, filling each missing field with an empty
 * string, zero or 0.0 instead of null. Calendar event times go through calendarDateTimeToMillis to
 * become epoch milliseconds.
 */
package app.barcode.convert

import barcode.BarcodeType
import barcode.Barcode as Barcode2
import barcode.ContactBarcode
import barcode.EmailBarcode
import barcode.EventBarcode
import barcode.LocationBarcode
import barcode.PhoneBarcode
import barcode.SmsBarcode
import barcode.UrlBarcode
import barcode.WifiBarcode
import com.google.mlkit.vision.barcode.common.Barcode
import java.text.SimpleDateFormat
import java.util.TimeZone
import url.classify.UrlClassifier

fun calendarDateTimeToMillis(time: Barcode.CalendarDateTime): Long {
  // The pattern uses UTC when the value is flagged as UTC, else the device's default time zone,
  // and lenient parsing, so out-of-range fields
  // roll over. Seconds are dropped. Year 2024, month 3, day 5, 9:07 gives "2024.3.5 9:7", which
  // parses even without zero padding.
  val pattern = SimpleDateFormat("yyyy.MM.dd HH:mm")
  if (time.isUtc) pattern.timeZone = TimeZone.getTimeZone("UTC")
  // Built from unpadded numbers, so March 5 at 9:07 becomes "2024.3.5 9:7", which the pattern
  // still reads.
  val date =
    pattern.parse("${time.year}.${time.month}.${time.day} ${time.hours}:${time.minutes}")
  return date.time
}

/**
 * The time field records when this conversion ran, not any time held in the barcode.
 */
fun Barcode.toScannedBarcode(): Barcode2 {
  // Last registered type matching the ML Kit value type, plain text otherwise
  val barcodeType = BarcodeType.all.findLast { it.valueType == valueType } ?: BarcodeType.TEXT
  var barcode =
    Barcode2(
      valueType = barcodeType,
      barcodeFormat = format,
      rawValue = rawValue ?: "",
      displayValue = displayValue ?: "",
      time = System.currentTimeMillis()
    )
  // There is no else branch, so value types not listed here keep only the base fields.
  when (valueType) {
    Barcode.TYPE_CONTACT_INFO -> {
      barcode =
        barcode.copy(
          contactBarcode =
            ContactBarcode(
              firstName = contactInfo?.name?.first ?: "",
              middleName = contactInfo?.name?.middle ?: "",
              lastName = contactInfo?.name?.last ?: "",
              phoneNumber = contactInfo?.phones?.firstOrNull()?.number ?: "",
              organization = contactInfo?.organization ?: "",
              address = contactInfo?.addresses?.firstOrNull()?.addressLines?.firstOrNull() ?: "",
              email = contactInfo?.emails?.firstOrNull()?.address ?: "",
              website = contactInfo?.urls?.firstOrNull() ?: ""
            )
        )
    }
    Barcode.TYPE_EMAIL -> {
      barcode =
        barcode.copy(
          emailBarcode =
            EmailBarcode(
              email = email?.address ?: "",
              cc = "",
              body = email?.body ?: "",
              subject = email?.subject ?: ""
            )
        )
    }
    Barcode.TYPE_PHONE -> {
      barcode =
        barcode.copy(
          phoneBarcode = PhoneBarcode(number = phone?.number ?: "", type = phone?.type ?: 0)
        )
    }
    Barcode.TYPE_SMS -> {
      barcode =
        barcode.copy(
          smsBarcode = SmsBarcode(phoneNumber = sms?.phoneNumber ?: "", message = sms?.message ?: "")
        )
    }
    Barcode.TYPE_URL -> {
      val title = url?.title ?: ""
      val url1 = url?.url ?: ""
      barcode =
        barcode.copy(
          valueType = UrlClassifier.classify(url1),
          urlBarcode = UrlBarcode(title = title, url = url1)
        )
    }
    Barcode.TYPE_WIFI -> {
      barcode =
        barcode.copy(
          wifiBarcode =
            WifiBarcode(
              password = this.wifi?.password ?: "",
              ssid = this.wifi?.ssid ?: "",
              encryptionType = this.wifi?.encryptionType ?: 0
            )
        )
    }
    Barcode.TYPE_GEO -> {
      barcode =
        barcode.copy(
          locationBarcode =
            LocationBarcode(latitude = this.geoPoint?.lat ?: 0.0, longitude = this.geoPoint?.lng ?: 0.0)
        )
    }

    Barcode.TYPE_CALENDAR_EVENT -> {
      barcode =
        barcode.copy(
          eventBarcode =
            EventBarcode(
              description = this.calendarEvent?.description ?: "",
              startTime = this.calendarEvent?.start?.let { calendarDateTimeToMillis(it) } ?: 0L,
              endTime = this.calendarEvent?.end?.let { calendarDateTimeToMillis(it) } ?: 0L,
              location = this.calendarEvent?.location ?: "",
              organization = this.calendarEvent?.organizer ?: "",
              status = this.calendarEvent?.status ?: "",
              summary = this.calendarEvent?.summary ?: ""
            )
        )
    }
  }

  // This code sets at most one payload field on the record it returns.
  return barcode
}
