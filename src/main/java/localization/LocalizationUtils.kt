package localization

import android.content.Context
import android.content.res.Resources

object LocalizationUtils {
    /** Whether the string resource [resId] exists and has text in the current configuration. */
    fun Context.isResourceLocalized(resId: Int): Boolean {
        if (resId == 0) return false
        return try {
            resources.getString(resId).isNotBlank()
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
