package haptics.feedback

/** Turns haptic feedback on, once HapticInitTask has chosen the vibrator. */
internal class HapticEnableTask(owner: ShapeItem, private val controller: ShapeItem) : Runnable {
    override fun run() {
        controller.baseVibrator.enabled = true
    }
}
