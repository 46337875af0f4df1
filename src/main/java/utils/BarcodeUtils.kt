package utils

import android.net.Uri

/**
 * Text helpers for the codes the create forms build.
 */
object BarcodeUtils {

    /** The text, or "" when only its label would show (the part after ": " is blank). */
    fun emptyIfBlank(line: String): String =
        if (line.substringAfter(": ", line).isBlank()) "" else line

    /** The url with "https://" put in front when it names no scheme of its own. */
    fun ensureScheme(url: String): String =
        if (Regex("^[A-Za-z][A-Za-z0-9+.-]*://.*").matches(url)) url else "https://$url"

    /** The host part of the url, or "" when it has none. */
    fun getHostOrEmpty(url: String): String = Uri.parse(url).host.orEmpty()
}
