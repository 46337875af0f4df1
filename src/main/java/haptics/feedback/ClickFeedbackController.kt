package haptics.feedback

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.media.AudioManager
import android.util.Log

import app.main.BaseApplication
import diagnostics.Diagnostics
import effects.HapticEffect

class ClickFeedbackController {
  @JvmField val hapticController = ShapeItem()
  @JvmField val audioController = AudioFeedback()

  /**
   * Initialize the corresponding feedback mechanics according to the given flags.
   *
   *
   * If the hapticEnabled or audioEnabled flag is left as `null` this method requires
   * `context` to lead to an `Application`; a missing flag counts as disabled. A warning is
   * logged if that Application does not implement `FeedbackPreferencesProvider`.
   *
   *
   * @param context The context used to configure this class - preferably an Application.
   * @param hapticEnabled Flag whether haptic feedback is enabled.
   * @param audioEnabled Flag whether audio feedback is enabled.
   */
  fun configure(context: Context, hapticEnabled: Boolean?, audioEnabled: Boolean?) {
    // Both flags supplied, so no Application lookup is needed.
    if (hapticEnabled != null && audioEnabled != null) {
      triggerFeedback(hapticEnabled, audioEnabled)
    } else {
      var result: Application? = null
      if (context is Application) {
        result = context
      } else {
        // Unwraps ContextWrapper layers until an Application turns up; the walk stops at the first
        // context that is not a wrapper.
        var ctx = context
        while (ctx is ContextWrapper) {
          ctx = ctx.baseContext
          if (ctx is Application) {
            result = ctx
            break
          }
        }
      }

      // Falls back to applicationContext; throws IllegalStateException when that is not an
      // Application either.
      if (result == null) {
        result = context.applicationContext as? Application
        checkNotNull(result) { "Could not find an Application in the given context: $context" }
      }

      // Only a warning is logged; configuration still proceeds.
      if (result !is FeedbackPreferencesProvider) {
        Log.w(
          "ClickFeedbackControl",
          "Application class does not implement FeedbackPreferencesProvider"
        )
      }

      triggerFeedback(
        hapticEnabled ?: false,
        audioEnabled ?: false
      )
    }
  }

  fun triggerFeedback(hapticEnabled: Boolean, audioEnabled: Boolean) {
    if (hapticEnabled) {
      val controller = hapticController
      // The init task is submitted before the enable task on the same executor; keep this order.
      val initTask = HapticInitTask(controller, controller)
      val executor = controller.executor
      executor.execute(initTask)
      executor.execute(HapticEnableTask(controller, controller))
    }
    if (audioEnabled) {
      val audio = audioController
      // The AudioManager is looked up once; later calls keep the existing instance.
      if (audio.audioManager == null) {
        try {
          audio.audioManager =
            BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        } catch (e: Resources.NotFoundException) {
          // On lookup failure audio is still marked enabled below, with audioManager left null, so
          // clicks play no sound.
          Diagnostics.getInstance()?.getErrorReporter()?.logError("Failed to initialize audioManager", e)
        }
      }
      audio.enabled = true
    }
  }

  /** A user interaction on a screen gives the click feedback. */
  fun onUserInteraction() = playClickFeedback()

  /** Play click feedback for both haptic and audio feedback on a per user preference basis.  */
  fun playClickFeedback() {
    val controller = hapticController
    // Queued on every click; VibrationTask itself checks whether haptics are enabled.
    val task = VibrationTask(controller, controller, HapticEffect::class.java)
    controller.executor.execute(task)
    val audio = audioController
    if (audio.enabled) {
      // A volume of -1 makes AudioManager use its default sound-effect volume.
      audio.audioManager?.playSoundEffect(AudioManager.FX_KEY_CLICK, -1.0f)
    }
  }
}
