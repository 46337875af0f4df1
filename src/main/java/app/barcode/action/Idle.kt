/*
 * Singleton scan action with no payload, compared by identity.
 */
package app.barcode.action

object Idle : ScanAction()
