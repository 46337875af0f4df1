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

    /** Title of the "how the trial works" sheet of the subscription screen. */
    fun dialogTitle(state: app.carousel.UiState, context: android.content.Context): String =
        context.getString(com.zenrolio.barcodeplus.R.string.pricing_trial_dialog_title)
}
