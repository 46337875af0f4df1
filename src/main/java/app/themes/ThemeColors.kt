/*
 * Resolves a fixed set of color attributes against two styles, one light and one dark, and exposes
 * each color as a pair of Light and Dark properties, plus a pair of button background drawables.
 * Every property is lazy, so a style wrapper is built and an attribute is resolved only on first
 * read, and the value is then kept for the life of the instance.
 */
package app.themes

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

import com.zenrolio.foundation.android.userinteraction.themes.R


// Colors of the light and dark variants, resolved from the theme attributes of each style
class ThemeColors(context: Context, lightTheme: Int, darkTheme: Int) {
    /**
     * Wrapping the context with a style id gives it a theme that carries that style's attributes,
     * so the same attribute id resolves to a different color in each wrapper.
     */
    private val lightStyle by lazy { ContextThemeWrapper(context, lightTheme) }
    private val darkStyle by lazy { ContextThemeWrapper(context, darkTheme) }
    /**
     * Each Light/Dark pair passes one attribute id to both wrappers, so the two values of a pair
     * differ only by the style they are resolved in.
     */
    val backgroundColorLight: Int by lazy { lightStyle.resolveColor(2130969952) }
    val backgroundColorDark: Int by lazy { darkStyle.resolveColor(2130969952) }
    val textColorLight: Int by lazy { lightStyle.resolveColor(2130969957) }
    val textColorDark: Int by lazy { darkStyle.resolveColor(2130969957) }
    val statusBarColorLight: Int by lazy { lightStyle.resolveColor(2130969955) }
    val statusBarColorDark: Int by lazy { darkStyle.resolveColor(2130969955) }
    val borderColorLight: Int by lazy { lightStyle.resolveColor(2130969956) }
    val borderColorDark: Int by lazy { darkStyle.resolveColor(2130969956) }
    val navigationBarColorLight: Int by lazy { lightStyle.resolveColor(2130969954) }
    val navigationBarColorDark: Int by lazy { darkStyle.resolveColor(2130969954) }
    val listBackgroundColorLight: Int by lazy { lightStyle.resolveColor(2130969948) }
    val listBackgroundColorDark: Int by lazy { darkStyle.resolveColor(2130969948) }
    val buttonColorLight: Int by lazy { lightStyle.resolveColor(2130969949) }
    val buttonColorDark: Int by lazy { darkStyle.resolveColor(2130969949) }
    val gradientStartColorLight: Int by lazy { lightStyle.resolveColor(2130969951) }
    val gradientStartColorDark: Int by lazy { darkStyle.resolveColor(2130969951) }
    val gradientEndColorLight: Int by lazy { lightStyle.resolveColor(2130969950) }
    val gradientEndColorDark: Int by lazy { darkStyle.resolveColor(2130969950) }
    val labelColorLight: Int by lazy { lightStyle.resolveColor(2130969953) }
    val labelColorDark: Int by lazy { darkStyle.resolveColor(2130969953) }
    /**
     * The drawables are loaded through the plain context, not through either wrapper, so they do
     * not depend on the two style ids.
     */
    val buttonBackgroundLight: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.themes_button_background_light)
    }
    val buttonBackgroundDark: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.themes_button_background_dark)
    }
}

/**
 * Resolves attr in the receiver's theme, following references (the true argument) down to a final
 * value, and returns the raw data field of that value as the color.
 */
private fun Context.resolveColor(attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}
