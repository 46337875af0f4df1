package app.locale

import java.util.Locale

/**
 * The locale the app shows its texts in. A localized screen makes its override the default
 * locale, so this is the default locale.
 */
class AppLocale(val locale: Locale) {
    companion object {
        @JvmStatic
        fun get(): AppLocale = AppLocale(Locale.getDefault())
    }
}
