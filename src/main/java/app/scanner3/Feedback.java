package app.scanner3;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class Feedback {
	// STAGED: the sound pool and vibration helper were app-wide lazies over the application context;
	// here they are made from the context of the first call.
	private static volatile Context appContext;

	public static final Lazy<SoundPool> soundPool = LazyKt.lazy(() -> {
		// 13 = USAGE_ASSISTANCE_SONIFICATION, 4 = CONTENT_TYPE_SONIFICATION
		AudioAttributes attributes = new AudioAttributes.Builder().setUsage(13).setContentType(4).build();
		// At most 3 sounds play at once; load is asynchronous, so the pool is returned before the
		// sample may be ready.
		SoundPool pool = new SoundPool.Builder().setMaxStreams(3).setAudioAttributes(attributes).build();
		pool.load(appContext, 2131820544, 1);
		return pool;
	});
	public static final Lazy<Vibrator> vibrationHelper = LazyKt.lazy(() -> (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE));
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Sound and vibration are checked separately. SoundPool.play uses sound id 1 at full volume on
	 * both channels, priority 0, no loop, normal rate.
	 */
	public static void playFeedback (Context context) {
		appContext = context.getApplicationContext();
		// Play sound
		if (ScannerSettings.instance.getSoundEnabled())
			soundPool.getValue().play(1, 1, 1, 0, 0, 1);
		// Vibrate
		if (ScannerSettings.instance.getVibrationEnabled()) {
			Vibrator vibrator = vibrationHelper.getValue();
			long duration = 40L;
			// The 40 ms vibration runs on the executor, so this call does not wait for it.
			if (vibrator != null) {
				executor.submit(() -> {
					vibrator.cancel();
					vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
				});
			}
		}
	}
}
