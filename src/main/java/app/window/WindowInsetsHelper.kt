/*
 * Wraps the current window's insets from WindowManager's currentWindowMetrics, an API 30 call, in
 * WindowInsetsCompat; it throws if the service is missing.
 */
package app.window

import android.content.Context
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

object WindowInsetsHelper {
    fun currentInsets(context: Context): WindowInsetsCompat {
        return WindowInsetsCompat.toWindowInsetsCompat(
            context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics
                .windowInsets
        )
    }
}
