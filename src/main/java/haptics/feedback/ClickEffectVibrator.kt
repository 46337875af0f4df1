package haptics.feedback

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.RequiresApi

@RequiresApi(29)
internal class ClickEffectVibrator(vibrator: Vibrator?) :
  BaseVibrator(vibrator) {
  /**
   * The requested effect class is ignored; every call plays the predefined click effect.
   */
  override fun performVibration(vibrator: Vibrator, hapticEffectClazz: Class<out Annotation>) {
    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
  }

  companion object
}
