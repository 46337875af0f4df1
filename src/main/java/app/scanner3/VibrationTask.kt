package app.scanner3

import android.os.VibrationEffect

/** One vibration of [duration] milliseconds on [manager]'s vibrator; one still running is stopped first. */
class VibrationTask(owner: VibrationManager, private val manager: VibrationManager, private val duration: Long) : Runnable {
    override fun run() {
        val vibrator = manager.vibrator ?: return
        vibrator.cancel()
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
