package formatting

import barcode.LocationBarcode

/**
 * Readable text of a location code.
 */
object GeoFormatter {
    fun describe(location: LocationBarcode): String =
        "Latitude: ${location.latitude} \nLongitude: ${location.longitude}"
}
