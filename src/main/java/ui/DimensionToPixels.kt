package ui

import util.DimensionUtils

/** [dimension] in the TypedValue unit [unit], in pixels of the system display. */
fun dimensionToPixels(dimension: Float, unit: Int): Float = DimensionUtils.applyDimension(unit, dimension)
