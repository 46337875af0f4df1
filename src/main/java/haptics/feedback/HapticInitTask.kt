package haptics.feedback

import android.content.Context
import android.os.Build
import android.os.Vibrator
import app.main.BaseApplication

/**
 * Picks the vibrator for this device: the predefined click effect from API 29, a one-shot effect
 * from API 26, and a plain pulse before that.
 */
internal class HapticInitTask(owner: ShapeItem, private val controller: ShapeItem) : Runnable {
    override fun run() {
        val vibrator = BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        controller.baseVibrator = when {
            Build.VERSION.SDK_INT >= 29 -> ClickEffectVibrator(vibrator)
            Build.VERSION.SDK_INT >= 26 -> SimpleVibrator(vibrator)
            else -> ShortPulseVibrator(vibrator)
        }
    }
}
