package app.barcode.design

import barcode.style.BarcodeStyle
import barcode.style.toBarcodeStyle

/** A style as a template's style Uri carries it in its last segment (the JSON that the templates write). */
internal fun String.jsonToStyle(): BarcodeStyle = toBarcodeStyle()
