package haptics.feedback

import android.os.Vibrator

/**
 * Vibrator variant that ignores the requested effect class and always vibrates for a fixed 20 ms.
 */
internal class ShortPulseVibrator(vibrator: Vibrator?) :
  BaseVibrator(vibrator) {
  override fun performVibration(vibrator: Vibrator, hapticEffectClazz: Class<out Annotation>) {
    vibrator.vibrate(20)
  }

  companion object
}
