package haptics.feedback

import android.os.Vibrator

import settings.RatingSettings

internal class SimpleVibrator(vibrator: Vibrator?) :
  BaseVibrator(vibrator) {
  /**
   * Ignores the requested effect class; the vibration effect always comes from RatingSettings.
   */
  override fun performVibration(vibrator: Vibrator, hapticEffectClazz: Class<out Annotation>) {
    vibrator.vibrate(RatingSettings.vibrationEffect())
  }
}
