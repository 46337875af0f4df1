package app.barcode.design

import dimensions.dimensionPixelSize
import dimensions.dimensionPixels

/** This value in the given TypedValue COMPLEX_UNIT as pixels of the system display. */
fun Float.dimensionToPixels(unit: Int): Float = dimensionPixels(this, unit)

/** As [dimensionToPixels], rounded to whole pixels. */
fun Number.dimensionToPixelSize(unit: Int): Int = dimensionPixelSize(toFloat(), unit)
