package app.barcode.menu

import barcode.Barcode

/** Asks the list screen to save these codes as images in the gallery. */
data class SaveToGalleryRequest(val barcodes: List<Barcode>) : CodeEvent
