/*
 * Immutable code event that carries one barcode, compared by value.
 */
package app.barcode.menu

import barcode.Barcode

data class RouteRenameDialog(val barcode: Barcode) : CodeEvent
