package dimension

/** [value] in the TypedValue [unit] (e.g. COMPLEX_UNIT_DIP) as whole pixels. */
fun toPx(unit: Int, value: Float): Int = units.toPx(value, unit)
