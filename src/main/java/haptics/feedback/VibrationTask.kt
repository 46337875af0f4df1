/*
 * Runnable that plays one vibration through the controller's baseVibrator, doing nothing when it
 * is disabled or has no Vibrator.
 */
package haptics.feedback

internal class VibrationTask(
  owner: ShapeItem,
  @JvmField val controller: ShapeItem,
  @JvmField val effectClass: Class<out Annotation>
) :
  Runnable {
  override fun run() {
    // runCatching swallows any exception thrown by cancel or performVibration, so the executor
    // never sees a failure.
    runCatching {
      val baseVibrator = controller.baseVibrator
      if (baseVibrator.enabled) {
        val vibrator = baseVibrator.vibrator
        vibrator?.cancel()
        if (vibrator != null) {
          baseVibrator.performVibration(vibrator, effectClass)
        }
      }
    }
  }
}
