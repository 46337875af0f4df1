package haptics.feedback

import android.os.Vibrator

/** A way of playing a click on the device's vibrator; plays only while enabled. */
internal abstract class BaseVibrator(@JvmField val vibrator: Vibrator?) {
    @JvmField
    @Volatile
    var enabled = false

    abstract fun performVibration(vibrator: Vibrator, hapticEffectClazz: Class<out Annotation>)
}
