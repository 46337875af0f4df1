/*
 * Code event holding a single barcode; equality and hashing follow that barcode.
 */
package app.barcode.menu

import barcode.Barcode

data class RouteShareDialog(val barcode: Barcode) : CodeEvent
