/*
 * Carries one barcode as a code event, with data-class value equality.
 */
package app.barcode.menu

import barcode.Barcode

data class SelectItem(val barcode: Barcode) : CodeEvent
