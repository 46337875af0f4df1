/*
 * Plays scan feedback. Each playFeedback call reads the sound and vibration settings from
 * ScannerSettings, and for each one that is on it either plays a sound from a shared SoundPool or
 * queues a 40 ms vibration. Both helpers are lazy and are built on first use.
 */
package app.scanner3;

import app.coroutines.internal.CoroutineUtils;
import app.dispatch2.DependencyFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

import android.media.SoundPool;

public abstract class Feedback {
	public static final Lazy soundPool = LazyKt.lazy(new DependencyFactory(19));
	public static final Lazy vibrationHelper = LazyKt.lazy(new DependencyFactory(18));

	public static void playFeedback () {
		// Play sound
		if ((boolean) ScannerSettings.soundEnabled.getValue(ScannerSettings.instance, ScannerSettings.settingProperties[3]))
			((SoundPool) soundPool.getValue()).play(1, 1, 1, 0, 0, 1);
		// Vibrate
		if ((boolean) ScannerSettings.vibrationEnabled.getValue(ScannerSettings.instance, ScannerSettings.settingProperties[2])) {
			// The vibration is submitted to the manager's executor, so playFeedback returns
			// without waiting for it to finish.
			VibrationManager vibrationManager = (VibrationManager) vibrationHelper.getValue();
			Duration.Companion durationCompanion = Duration.Companion;
			long duration = CoroutineUtils.toDuration(40,
					DurationUnit.MILLISECONDS);
			vibrationManager.executor.submit(new VibrationTask(vibrationManager, vibrationManager, duration));
		}
	}
}
