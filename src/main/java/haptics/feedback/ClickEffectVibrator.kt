package haptics.feedback

import android.os.Vibrator

import com.facebook.ads.internal.dynamicloading.b_2

internal class ClickEffectVibrator(vibrator: Vibrator?) :
  BaseVibrator(vibrator) {
  /**
   * The requested effect class is ignored; every call plays the single effect returned by b_2.h().
   */
  override fun performVibration(vibrator: Vibrator, hapticEffectClazz: Class<out Annotation>) {
    vibrator.vibrate(b_2.h())
  }

  companion object
}
