/*
 * Sealed root for rows in the barcodes list; BarcodeTypeItem extends it.
 */
package app.ui.barcodes

sealed class ListItem
