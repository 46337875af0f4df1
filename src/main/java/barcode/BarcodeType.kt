package barcode

/**
 * Kind of content a barcode holds. Stored in the database by ordinal, so constants are only ever
 * appended. valueType is the ML Kit value type a scan maps to; -1 for kinds found by other means
 * (URL classification, the create screens).
 */
enum class BarcodeType(val valueType: Int) {
    TEXT(7),
    URL(8),
    WIFI(9),
    CONTACT_INFO(1),
    EMAIL(2),
    PHONE(4),
    SMS(6),
    GEO(10),
    CALENDAR_EVENT(11),
    ISBN(3),
    PRODUCT(5),
    BARCODE(-1),
    APP(-1),
    FACEBOOK(-1),
    FACEBOOK_MESSENGER(-1),
    INSTAGRAM(-1),
    LINKEDIN(-1),
    TELEGRAM(-1),
    TIKTOK(-1),
    TWITTER(-1),
    YOUTUBE(-1),
    LOCATION_URL(-1);

    companion object {
        val all: List<BarcodeType> = entries
    }
}
