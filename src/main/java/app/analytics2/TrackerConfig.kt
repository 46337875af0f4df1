/*
 * Holds the tracker's session timeout, event filter and collection flags; with a private
 * constructor, DEFAULT built from TrackerConfigBuilder's values is the only instance created here.
 */
package app.analytics2

import app.analytics.EventFilter

/** Tracker configuration. */
public class TrackerConfig private constructor(
  public val sessionTimeout: Long,
  public val eventFilter: EventFilter,
  public val crashlyticsEnabled: Boolean,
  public val analyticsEnabled: Boolean,
) {
  public companion object {
    @JvmField
    public val DEFAULT: TrackerConfig =
      TrackerConfigBuilder().let { builder ->
        TrackerConfig(
          builder.sessionTimeout,
          builder.eventFilter,
          if (builder.crashlyticsDisabled) false else builder.crashlyticsEnabled,
          builder.analyticsEnabled,
        )
      }
  }
}
