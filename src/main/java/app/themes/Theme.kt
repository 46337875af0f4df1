package app.themes

/** The themes the themes screen offers; the screen returns the chosen one by name. */
enum class Theme {
    MODERN_LIGHT,
    MODERN_DARK,
}
