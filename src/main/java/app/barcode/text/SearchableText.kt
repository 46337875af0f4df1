package app.barcode.text

import barcode.Barcode

/** The text a search matches against: the title, then the shown value, then the raw value. */
fun Barcode.searchableText(): String = listOf(title, displayValue, rawValue).joinToString("\n")
