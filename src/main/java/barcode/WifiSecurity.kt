package barcode

/**
 * Security of a Wi-Fi network; [value] is what WifiBarcode.encryptionType stores.
 */
enum class WifiSecurity(val value: Int) {
    FREE(0),
    WPA_WPA2(1),
    WEP(2),
}
