package display

/** Height to width ratios of common phone screens. */
object ScreenRatio {
    /** 18:9 and taller. */
    const val LARGE = 2.0f

    /** 16:9. */
    const val MEDIUM = 16f / 9f
}
