package app.themes

/**
 * The themes the themes screen offers, in the order of its previews; the screen returns the chosen
 * one by name. The odd ordinals (1 and 3) are the dark ones, which ThemesActivity maps to night mode.
 */
enum class Theme(val analyticsName: String, val isDark: Boolean) {
    PLUS_LIGHT("plus_light", false),
    PLUS_DARK("plus_dark", true),
    MODERN_LIGHT("modern_light", false),
    MODERN_DARK("modern_dark", true),
}
