package haptics.feedback

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.RequiresApi

@RequiresApi(26)
internal class SimpleVibrator(vibrator: Vibrator?) :
  BaseVibrator(vibrator) {
  /**
   * Ignores the requested effect class; it is always a 20 ms one-shot at the default amplitude.
   */
  override fun performVibration(vibrator: Vibrator, hapticEffectClazz: Class<out Annotation>) {
    vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE))
  }
}
