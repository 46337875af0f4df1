/*
 * Holds one template's encoded style URI together with its Pro-only and recent flags.
 */
package templates

import android.net.Uri

class TemplateItem(uri: Uri, isProOnly: Boolean, isRecent: Boolean) {
    val uri: Uri = uri
    val isProOnly: Boolean = isProOnly
    val isRecent: Boolean = isRecent
}
