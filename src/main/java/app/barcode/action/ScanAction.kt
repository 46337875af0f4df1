/*
 * Sealed root of the scan actions, so a when over them can be exhaustive.
 */
package app.barcode.action

sealed class ScanAction
