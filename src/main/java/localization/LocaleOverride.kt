package localization

import android.content.Context
import android.content.ContextWrapper

/**
 * The context of a screen shown in the language the user chose in the app, which locale names
 * (null: the system's language).
 */
class LocaleOverride(base: Context) : ContextWrapper(base) {
    companion object {
        @JvmStatic
        var locale: String? = null
    }
}
