/*
 * Receives a forwarded activity result: request code, result code and data.
 */
package app.purchase2

import android.content.Intent

interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
