package formatting

import barcode.LocationBarcode

/**
 * Readable text of a location code.
 */
object GeoFormatter {
    fun describe(location: LocationBarcode): String =
        "Latitude: ${location.latitude} \nLongitude: ${location.longitude}"

    /** The geo: URI of a location code, which map apps open. */
    fun geoUri(location: LocationBarcode): String = "geo:${location.latitude},${location.longitude}"
}
