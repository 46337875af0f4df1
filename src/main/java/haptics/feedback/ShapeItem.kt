package haptics.feedback

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The haptic side of click feedback. Its tasks run one after another on its own thread, so a
 * vibration never waits on the main thread.
 */
class ShapeItem {
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()

    @Volatile
    internal var baseVibrator: BaseVibrator = ShortPulseVibrator(null)
}
