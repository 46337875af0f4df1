package app.barcode.create

import android.util.Patterns
import android.view.View
import barcode.Barcode
import barcode.BarcodeType
import barcode.LocationBarcode
import barcode.PhoneBarcode
import barcode.SmsBarcode
import barcode.UrlBarcode
import barcode.WifiBarcode
import barcode.WifiSecurity
import com.zenrolio.barcodeplus.R
import androidx.appcompat.app.AlertDialog
import formatting.GeoFormatter
import url.classify.UrlClassifier
import utils.BarcodeUtils

/**
 * What the confirm button of each create form does (moved here from ButtonActionListener, whose
 * kinds 5, 6 and 10 to 15 call these): the fields are checked, a failing field shows its error and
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
}
