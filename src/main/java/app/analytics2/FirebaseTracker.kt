/*
 * Sends analytics events, user properties, breadcrumb logs and exceptions to Firebase Analytics
 * and Crashlytics. The constructor applies the config flags, adds the config's event filter and
 * assigns a persisted random audience group as a user property. When Crashlytics is enabled, it
 * also schedules CrosspromoRemappings setup on the main looper. The installation id is fetched
 * asynchronously and reaches TrackerCompanion only after construction returns. logError tags the
 * ErrorId key, may rewrite dynamite frames, then goes through recordException, which annotates the
 * stack trace before recording it.
 */
package app.analytics2

import analytics.Event
import app.analytics.Tracker
import android.content.Context
import android.os.Bundle
import android.os.Handler
import debug.DebugSettings
import com.zenrolio.foundation.android.ExceptionHandler
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.installations.FirebaseInstallations
import logging.LogLevel
import logging.LoggerFactory
import looper.MainThread
import platform.android.SharedPreferencesStore
import kotlin.random.Random

public class FirebaseTracker @JvmOverloads constructor(context: Context, config: TrackerConfig = TrackerConfig.DEFAULT) : Tracker() {
  private val logger = LoggerFactory.create(FirebaseTracker::class.java.simpleName, LogLevel.Info)

  init {
    val handler = Handler(MainThread.mainLooper)

    Firebase.analytics.apply {
      setAnalyticsCollectionEnabled(config.analyticsEnabled)
      setSessionTimeoutDuration(config.sessionTimeout)
    }
    eventFilter.add(config.eventFilter)

    Firebase.crashlytics.apply {
      setCrashlyticsCollectionEnabled(config.crashlyticsEnabled)
      if (config.crashlyticsEnabled) {
        // Posted to the main looper, so initWithContext runs in a later message on the main thread
        // rather than inside this constructor.
        handler.post {
          CrosspromoRemappings.initWithContext(context, this@FirebaseTracker)
        }
      }
    }

    // The audience group is chosen at random once and then kept in the preferences.
    val audienceGroup = SharedPreferencesStore().run {
      // The first run stores a new group; later runs read the stored value back, so the user keeps
      // one group across launches.
      if (!contains(USER_GROUP_KEY)) {
        val group = AudienceGroup.entries.random(Random.Default)
        putString(USER_GROUP_KEY, group.value)

        group
      } else {
        AudienceGroup.fromValue(getString(USER_GROUP_KEY, null)!!)
      }
    }

    Firebase.analytics.setUserProperty("user_group", audienceGroup.value)
    if (DebugSettings.isEnabled) {
      DebugSettings.addEvent(
        msg = "Current user group is \"${audienceGroup.value}\"",
        cat = "user_group which is sent to Firebase"
      )
    }

    // The lookup is asynchronous, so the firebase_id supplement appears later: it holds the id on
    // success and "N/A" on failure.
    FirebaseInstallations.getInstance().id
      .addOnSuccessListener { TrackerCompanion.addSupplement { "firebase_id" to it } }
      .addOnFailureListener { TrackerCompanion.addSupplement { "firebase_id" to "N/A" } }
  }

  override public fun logError(errorId: String, throwable: Throwable) {
    Firebase.crashlytics.setCustomKey("ErrorId", errorId)
    var throwableToLog = throwable

    // Only this exact message triggers the rewrite; any other throwable is recorded unchanged.
    if (throwable.message == "Non-personalized ads are not supported") {
      // Rename dynamite module frames: the file name is cut at '@' and the first such frame
      // gets a fixed class and method name.
      val stackTrace = throwable.stackTrace
      if (stackTrace.isNotEmpty()) {
        var seenFirstGood = false
        for (i in stackTrace.indices) {
          with(stackTrace[i]) {
            if (fileName?.startsWith(":com.google.android.gms.dynamite_") == true) {
              val filePrefix = fileName.substring(0, fileName.indexOf('@'))
              stackTrace[i] =
                StackTraceElement(
                  if (seenFirstGood) className else "com.google.dynamite",
                  if (seenFirstGood) methodName else "dynamite_method",
                  filePrefix,
                  lineNumber
                )
              seenFirstGood = true
            }
          }
        }
        // A new Throwable is built only if some frame matched; it carries the message and the
        // edited trace but no cause.
        if (seenFirstGood) {
          throwableToLog = Throwable(throwable.message).apply { setStackTrace(stackTrace) }
        }
      }
    }
    recordException(throwableToLog)
  }

  override public fun setUserProperty2(key: String, value: String) {
    var modifiedValue = value
    // Values over 36 characters are cut to their first 35, so a 40-character value is sent as 35
    // characters, while a 36-character value is sent whole.
    if (value.length > 36) {
      val output = logger.logger
      if (output.warnEnabled) {
        output.logFormatted("WARN", "Truncated property value: %s", value)
      }
      modifiedValue = value.substring(0, 35)
    }
    Firebase.analytics.setUserProperty(key, modifiedValue)
  }

  override public fun setTaskName(taskName: String) {
    val text: String? = taskName.toString()
    Firebase.crashlytics.setCustomKey("Task", text ?: "(null)")
  }

  public override fun recordException(throwable: Throwable) {
    val crashlytics = Firebase.crashlytics
    // Annotation happens before recording, so Crashlytics receives the annotated trace.
    ExceptionHandler.annotateStackTrace(throwable)
    crashlytics.recordException(throwable)
  }

  override public fun log2(message: String) {
    Firebase.crashlytics.log(message)
  }

  public override fun logEvent(event: Event) {
    // Trims the name first, then replaces each single space with an underscore, so " Plan Shown "
    // becomes "Plan_Shown" and "a  b" becomes "a__b".
    val eventName = event.name.trim().replace(" ".toRegex(), "_")
    val params =
      Bundle()
        .apply {
          for (param in event.parameters) {
            val key = param.name
            // Int is widened to Long, Float to Double, and Boolean is stored as 1 or 0; values of
            // any other type are silently left out of the bundle.
            when (val value = param.value) {
              is Int -> putLong(key, value.toLong())
              is Long -> putLong(key, value)
              is String -> putString(key, value)
              is Boolean -> putInt(key, if (value) 1 else 0)
              is Float -> putDouble(key, value.toDouble())
              is Double -> putDouble(key, value)
            }
          }
        }

    Firebase.analytics.logEvent(eventName, params)
  }

  public companion object {
    /**
     * Preferences key that holds the audience group's value between launches.
     */
    private const val USER_GROUP_KEY: String = "firebase_audience_group"
  }
}
