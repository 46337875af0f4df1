package app.scanner3

import android.content.Context
import android.os.Vibrator
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The scan feedback's vibrator (Feedback's vibrationHelper): its vibrations run one after another
 * on its own thread, so the scan never waits for one.
 */
class VibrationManager(context: Context) {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Null on a device without a vibrator service. */
    @JvmField
    val vibrator: Vibrator? = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
}
