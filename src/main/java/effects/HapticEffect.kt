package effects

/** Marks the kind of haptic effect a click plays. */
@Retention(AnnotationRetention.RUNTIME)
annotation class HapticEffect
