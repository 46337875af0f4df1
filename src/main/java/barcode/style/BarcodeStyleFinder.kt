/*
 * Returns the preset style with the given id, and throws NoSuchElementException if none matches.
 */
package barcode.style

internal object BarcodeStyleFinder {
    fun findById(id:Long) = BarcodeStylePreset.entries.first { it.style.id == id }.style
}
