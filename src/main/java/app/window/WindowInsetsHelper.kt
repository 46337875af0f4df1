package app.window

import android.content.Context
import android.view.WindowManager
import p2.Q0_2

object WindowInsetsHelper {
    fun currentInsets(context: Context): Q0_2 {
        // WindowManager.currentWindowMetrics exists only from API level 30, so this needs that
        // level.
        return Q0_2.g(
            null,
            context.getSystemService(WindowManager::class.java).currentWindowMetrics
                .windowInsets
        )
    }
}
