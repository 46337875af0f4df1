/*
 * Stateless singleton ScanEvent, emitted when a scanned raw value is already saved in the batch.
 */
package app.scanner

object CodeAlreadyScanned : ScanEvent {
}
